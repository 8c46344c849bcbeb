/*
 * Carries a forgot-password reply made of message, status, code and a sent flag, each bound by
 * Gson's SerializedName to the same-named JSON key. Only sent and status have getters, while
 * message and code have setters only. The no-argument constructor starts from "", "", 0 and FALSE,
 * which a Gson-built instance keeps for any missing key. Equals, hashCode and toString cover all
 * four fields.
 */
package com.belsaza.nepsetrainer.entity.login;

import java.util.Objects;

public final class ForgotPasswordResponse {
    @com.google.gson.annotations.SerializedName(value = "message")
    private java.lang.String message;
    @com.google.gson.annotations.SerializedName(value = "status")
    private java.lang.String status;
    @com.google.gson.annotations.SerializedName(value = "code")
    private java.lang.Integer code;
    @com.google.gson.annotations.SerializedName(value = "sent")
    private java.lang.Boolean sent;
    
    public final void setMessage(@org.jetbrains.annotations.Nullable
    java.lang.String message) {
        this.message = message;
    }
    
    public ForgotPasswordResponse() {
        // Supplies Boolean.FALSE rather than null, so getSent on a default instance returns FALSE;
        // only the four-argument constructor can leave it null.
        this("", "", 0, java.lang.Boolean.FALSE);
    }
    
    public ForgotPasswordResponse(@org.jetbrains.annotations.Nullable
    java.lang.String message, @org.jetbrains.annotations.Nullable
    java.lang.String status, @org.jetbrains.annotations.Nullable
    java.lang.Integer code, @org.jetbrains.annotations.Nullable
    java.lang.Boolean sent) {
        super();
        this.message = message;
        this.status = status;
        this.code = code;
        this.sent = sent;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Boolean getSent() {
        return sent;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getStatus() {
        return status;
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
        if (!(other instanceof ForgotPasswordResponse)) {
            return false;
        }
        ForgotPasswordResponse that = (ForgotPasswordResponse) other;
        return Objects.equals(message, that.message) && Objects.equals(status, that.status)
                && Objects.equals(code, that.code) && Objects.equals(sent, that.sent);
    }

    @java.lang.Override
    public int hashCode() {
        // Folds the fields as ((message*31 + status)*31 + code)*31 + sent, counting null as 0. A
        // default instance hashes to 1237, the hash of Boolean.FALSE, because the other three
        // terms are 0.
        int result = (message != null ? message.hashCode() : 0) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        result = (result + (code != null ? code.hashCode() : 0)) * 31;
        return result + (sent != null ? sent.hashCode() : 0);
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "ForgotPasswordResponse(message=" + message + ", status=" + status + ", code=" + code + ", sent=" + sent + ")";
    }
}
