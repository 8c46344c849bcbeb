/*
 * Carries the account record from a verification reply: identity fields, credentials and tokens, a
 * verified flag, a balance, and the reply message and code, each filled by Gson from the JSON key
 * in its annotation. Only message and code have getters and setters. The other fields are read
 * only by this class's toString, equals and hashCode. The thirteen-argument constructor keeps
 * nulls as given, while the no-argument constructor builds an instance with no null fields.
 */
package com.belsaza.nepsetrainer.entity.auth;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyResponse {
    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("verificationCode")
    private String verificationCode;

    @SerializedName("verified")
    private Boolean verified;

    @SerializedName("balance")
    private Long balance;

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("kun")
    private String kun;

    @SerializedName("userSocialId")
    private String userSocialId;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private Integer code;

    /**
     * Stores every argument unchanged, nulls included, in declaration order; toString, hashCode
     * and equals walk the fields in that same order.
     */
    public VerifyResponse(String id,
                          String username,
                          String password,
                          String name,
                          String email,
                          String verificationCode,
                          Boolean verified,
                          Long balance,
                          String accessToken,
                          String kun,
                          String userSocialId,
                          String message,
                          Integer code) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.name = name;
        this.email = email;
        this.verificationCode = verificationCode;
        this.verified = verified;
        this.balance = balance;
        this.accessToken = accessToken;
        this.kun = kun;
        this.userSocialId = userSocialId;
        this.message = message;
        this.code = code;
    }

    public VerifyResponse() {
        // 8191 is 2^13 - 1, so all thirteen low bits are set and each of the thirteen nulls is
        // replaced by its default.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * Bit k of mask, from bit 0 (1) for id to bit 12 (4096) for code, picks the default for the
     * matching argument. For example, mask 6 sets bits 1 and 2, so only username and password
     * become "". The marker is not read.
     */
    public VerifyResponse(String id, String username, String password, String name, String email, String verificationCode, Boolean verified, Long balance,
                          String accessToken, String kun, String userSocialId,
                          String message, Integer code, int mask, DefaultConstructorMarker marker) {
        // String fields default to "", verified to Boolean.FALSE, balance to 0L and code to 0.
        this(
                (mask & 1) != 0 ? "" : id,
                (mask & 2) != 0 ? "" : username,
                (mask & 4) != 0 ? "" : password,
                (mask & 8) != 0 ? "" : name,
                (mask & 16) != 0 ? "" : email,
                (mask & 32) != 0 ? "" : verificationCode,
                (mask & 64) != 0 ? Boolean.FALSE : verified,
                (mask & 128) != 0 ? Long.valueOf(0L) : balance,
                (mask & 256) != 0 ? "" : accessToken,
                (mask & 512) != 0 ? "" : kun,
                (mask & 1024) != 0 ? "" : userSocialId,
                (mask & 2048) != 0 ? "" : message,
                (mask & 4096) != 0 ? Integer.valueOf(0) : code);
    }

    public String toString() {
        // Prints all thirteen fields in declaration order; a null field prints as the text null.
        return "VerifyResponse(id=" + this.id + ", username=" + this.username + ", password=" +
                this.password + ", name=" + this.name + ", email=" + this.email + ", verificationCode=" + this.verificationCode + ", verified=" +
                this.verified + ", balance=" + this.balance + ", accessToken=" + this.accessToken + ", kun=" + this.kun +
                ", userSocialId=" + this.userSocialId + ", message=" + this.message + ", code=" + this.code + ")";
    }

    public int hashCode() {
        String id = this.id;
        // Each step adds the next field's hash, or 0 for null, and multiplies by 31. The last
        // field, code, is added without a final multiply, and int overflow wraps silently.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String username = this.username;
        result = (result + (username != null ? username.hashCode() : 0)) * 31;
        String password = this.password;
        result = (result + (password != null ? password.hashCode() : 0)) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String email = this.email;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        String verificationCode = this.verificationCode;
        result = (result + (verificationCode != null ? verificationCode.hashCode() : 0)) * 31;
        Boolean verified = this.verified;
        result = (result + (verified != null ? verified.hashCode() : 0)) * 31;
        Long balance = this.balance;
        result = (result + (balance != null ? balance.hashCode() : 0)) * 31;
        String accessToken = this.accessToken;
        result = (result + (accessToken != null ? accessToken.hashCode() : 0)) * 31;
        String kun = this.kun;
        result = (result + (kun != null ? kun.hashCode() : 0)) * 31;
        String userSocialId = this.userSocialId;
        result = (result + (userSocialId != null ? userSocialId.hashCode() : 0)) * 31;
        String message = this.message;
        result = (result + (message != null ? message.hashCode() : 0)) * 31;
        Integer code = this.code;
        return result + (code != null ? code.hashCode() : 0);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VerifyResponse) {
                VerifyResponse other = (VerifyResponse) o;
                // All thirteen fields must match, each compared with areEqual so two nulls count
                // as equal; evaluation stops at the first mismatch.
                if (Intrinsics.areEqual(this.id, other.id)
                        && Intrinsics.areEqual(this.username, other.username)
                        && Intrinsics.areEqual(this.password, other.password)
                        && Intrinsics.areEqual((Object) this.name, (Object) other.name)
                        && Intrinsics.areEqual(this.email, other.email)
                        && Intrinsics.areEqual(this.verificationCode, other.verificationCode)
                        && Intrinsics.areEqual(this.verified, other.verified)
                        && Intrinsics.areEqual(this.balance, other.balance)
                        && Intrinsics.areEqual(this.accessToken, other.accessToken)
                        && Intrinsics.areEqual(this.kun, other.kun)
                        && Intrinsics.areEqual(this.userSocialId, other.userSocialId)
                        && Intrinsics.areEqual(this.message, other.message)
                        && Intrinsics.areEqual(this.code, other.code)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
