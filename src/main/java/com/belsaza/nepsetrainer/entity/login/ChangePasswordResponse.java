/*
 * Holds the message, status and numeric code of a change-password reply, with each field bound by
 * Gson's SerializedName to the JSON key of the same name. The no-argument constructor fills "", ""
 * and 0, so a Gson-built instance keeps those values for any key the JSON lacks. The full
 * constructor stores whatever it is given, nulls included. Equality, hashing and toString all read
 * the same three fields.
 */
package com.belsaza.nepsetrainer.entity.login;

import java.util.Objects;

public final class ChangePasswordResponse {
    @com.google.gson.annotations.SerializedName(value = "message")
    private java.lang.String message;
    @com.google.gson.annotations.SerializedName(value = "status")
    private java.lang.String status;
    @com.google.gson.annotations.SerializedName(value = "code")
    private java.lang.Integer code;
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getMessage() {
        return message;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getStatus() {
        return status;
    }
    
    public final void setMessage(@org.jetbrains.annotations.Nullable
    java.lang.String message) {
        this.message = message;
    }
    
    /**
     * Delegates to the full constructor. With these defaults hashCode yields 0, since
     * "".hashCode() and Integer 0 both hash to 0.
     */
    public ChangePasswordResponse() {
        this("", "", 0);
    }
    
    public ChangePasswordResponse(@org.jetbrains.annotations.Nullable
    java.lang.String message, @org.jetbrains.annotations.Nullable
    java.lang.String status, @org.jetbrains.annotations.Nullable
    java.lang.Integer code) {
        super();
        this.message = message;
        this.status = status;
        this.code = code;
    }
    
    public final void setCode(@org.jetbrains.annotations.Nullable
    java.lang.Integer code) {
        this.code = code;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangePasswordResponse)) {
            return false;
        }
        ChangePasswordResponse that = (ChangePasswordResponse) other;
        // Objects.equals treats two null fields as equal, so instances built with nulls still
        // compare field by field.
        return Objects.equals(message, that.message) && Objects.equals(status, that.status)
                && Objects.equals(code, that.code);
    }

    @java.lang.Override
    public int hashCode() {
        // Computes (message*31 + status)*31 + code, counting null as 0, over the same fields as
        // equals so the two stay consistent.
        int result = (message != null ? message.hashCode() : 0) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        return result + (code != null ? code.hashCode() : 0);
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "ChangePasswordResponse(message=" + message + ", status=" + status + ", code=" + code + ")";
    }
}
