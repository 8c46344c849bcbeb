/*
 * Holds a JSON reply with a status, a message and a numeric code, which Gson reads through the key
 * on each field. The no-argument constructor goes through the mask constructor, so every field
 * starts at a default. equals, hashCode and toString all cover the same three fields.
 */
package com.belsaza.nepsetrainer.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdResponse {
    @SerializedName("status")
    private final String status;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private Integer code;

    public AdResponse() {
        this(null, null, null, 7, null);
    }

    public AdResponse(String status, String message, Integer code) {
        this.status = status;
        this.message = message;
        this.code = code;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public AdResponse(String status, String message, Integer code, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask 7 from the no-argument constructor sets bits 1, 2 and 4, giving an empty status and
        // message and a code of 0. When Gson builds the object through that constructor, keys
        // missing from the JSON keep these values.
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? Integer.valueOf(0) : code);
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdResponse)) {
            return false;
        }
        AdResponse adResponse = (AdResponse) obj;
        return Intrinsics.areEqual(this.status, adResponse.status) && Intrinsics.areEqual(this.message, adResponse.message) && Intrinsics.areEqual(this.code, adResponse.code);
    }

    @Override
    public int hashCode() {
        String status = this.status;
        int codeHash = 0;
        // Null fields count as 0, so status null, message null and code 5 hash to (0*31+0)*31+5 =
        // 5.
        int statusPart = (status != null ? status.hashCode() : 0) * 31;
        String message = this.message;
        int messagePart = (statusPart + (message != null ? message.hashCode() : 0)) * 31;
        Integer code = this.code;
        if (code != null) {
            codeHash = code.hashCode();
        }
        return messagePart + codeHash;
    }

    @Override
    public String toString() {
        return "AdResponse(status=" + this.status + ", message=" + this.message + ", code=" + this.code + ")";
    }
}
