/*
 * Models a forgot-username reply whose message, status and code fields are bound to JSON keys
 * through Gson's SerializedName. Status has no accessor, yet it still takes part in equals,
 * hashCode and toString. The no-argument constructor sets "", "" and 0.
 */
package com.belsaza.nepsetrainer.entity.login;

import java.util.Objects;

public final class ForgotUsernameResponse {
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
    
    public final void setMessage(@org.jetbrains.annotations.Nullable
    java.lang.String message) {
        this.message = message;
    }
    
    public ForgotUsernameResponse() {
        // When Gson builds an instance through this constructor, these defaults stay in place for
        // keys absent from the JSON.
        this("", "", 0);
    }
    
    public ForgotUsernameResponse(@org.jetbrains.annotations.Nullable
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
        if (!(other instanceof ForgotUsernameResponse)) {
            return false;
        }
        ForgotUsernameResponse that = (ForgotUsernameResponse) other;
        // Compares all three fields with Objects.equals, so null equals null but "" differs from
        // null.
        return Objects.equals(message, that.message) && Objects.equals(status, that.status)
                && Objects.equals(code, that.code);
    }

    @java.lang.Override
    public int hashCode() {
        // Uses the same fields as equals. For example, message "a" (hash 97), status "" and code 0
        // give 97*31*31 = 93217.
        int result = (message != null ? message.hashCode() : 0) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        return result + (code != null ? code.hashCode() : 0);
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "ForgotUsernameResponse(message=" + message + ", status=" + status + ", code=" + code + ")";
    }
}
