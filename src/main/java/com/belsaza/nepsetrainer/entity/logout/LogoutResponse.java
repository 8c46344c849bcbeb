/*
 * Models a logout reply of message, status and code, with Gson filling each field from the JSON
 * key in its annotation. The no-argument constructor defaults message and status to "" and code to
 * 0 through the mask constructor, while the three-argument one keeps nulls. status has no getter
 * or setter, so it is set only by a constructor or Gson, yet it still counts in equals, hashCode
 * and toString.
 */
package com.belsaza.nepsetrainer.entity.logout;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private Integer code;

    /**
     * Instantiates a new Logout response.
     *
     * @param message the message
     * @param status  the status
     * @param code    the code
     */
    public LogoutResponse(String message, String status, Integer code) {
        this.message = message;
        this.status = status;
        this.code = code;
    }

    /**
     * Instantiates a new Logout response.
     */
    public LogoutResponse() {
        // Mask 7 is binary 111, so all three nulls are replaced by their defaults.
        this(null, null, null, 7, null);
    }

    /**
     * Gets the status Code
     *
     * @return the code
     */
    public final Integer getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Sets status code
     *
     * @param code the code
     */
    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public LogoutResponse(String message, String status, Integer code, int mask, DefaultConstructorMarker marker) {
        // Bit 1 picks "" for message, bit 2 picks "" for status and bit 4 picks 0 for code; the
        // marker is unused.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? "" : status, (mask & 4) != 0 ? Integer.valueOf(0) : code);
    }

    public String toString() {
        return "LogoutResponse(message=" + this.message + ", status=" + this.status + ", code=" + this.code + ")";
    }

    public int hashCode() {
        String message = this.message;
        // Hashes message, status, code in that order, multiplying by 31 between steps; null fields
        // add 0.
        int result = (message != null ? message.hashCode() : 0) * 31;
        String status = this.status;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        Integer code = this.code;
        return result + (code != null ? code.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LogoutResponse) {
                LogoutResponse other = (LogoutResponse) obj;
                // Two instances are equal only when all three fields match, with two nulls counted
                // as equal.
                if (Intrinsics.areEqual(this.message, other.message) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.code, other.code)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
