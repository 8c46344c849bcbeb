/*
 * Holds an error message and status pair that must both be non-null when it is built; only the
 * message has a getter, while equals, hashCode and toString cover both fields.
 */
package com.belsaza.nepsetrainer.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse {
    private String message;
    private String status;

    public ErrorResponse(String message, String status) {
        // Both checks throw before any field is set, so a null argument never leaves a half-built
        // object.
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.message = message;
        this.status = status;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse errorResponse = (ErrorResponse) obj;
        return Intrinsics.areEqual(this.message, errorResponse.message) && Intrinsics.areEqual(this.status, errorResponse.status);
    }

    @Override
    public int hashCode() {
        String message = this.message;
        int statusHash = 0;
        int messagePart = (message != null ? message.hashCode() : 0) * 31;
        String status = this.status;
        if (status != null) {
            statusHash = status.hashCode();
        }
        return messagePart + statusHash;
    }

    @Override
    public String toString() {
        // The printed prefix is "Error", not the class name, so log searches must look for that
        // text.
        return "Error(message=" + this.message + ", status=" + this.status + ")";
    }
}
