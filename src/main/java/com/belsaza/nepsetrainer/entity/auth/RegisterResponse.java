/*
 * Holds a registration reply's message and numeric code, with Gson filling each field from the
 * JSON key in its annotation. The two-argument constructor stores its arguments as given, nulls
 * included. The no-argument one goes through the mask constructor, so it starts with "" and 0.
 */
package com.belsaza.nepsetrainer.entity.auth;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type Register response.
 */
public final class RegisterResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private Integer code;

    /**
     * Instatiate a register response.
     *
     * @param message the message
     * @param code    the code
     */
    public RegisterResponse(String message, Integer code) {
        this.message = message;
        this.code = code;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public final Integer getCode() {
        return code;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public final String getMessage() {
        return message;
    }

    /**
     * Sets code.
     *
     * @param code the code
     */
    public final void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public final void setMessage(String message) {
        this.message = message;
    }

    public RegisterResponse() {
        // Mask 3 is binary 11, so both bits are set and both nulls are replaced: message becomes
        // "" and code becomes 0.
        this(null, null, 3, null);
    }

    public RegisterResponse(String message, Integer code, int mask, DefaultConstructorMarker marker) {
        // Bit 1 swaps message for "" and bit 2 swaps code for 0; the marker argument is never
        // read.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? Integer.valueOf(0) : code);
    }

    public String toString() {
        return "RegisterResponse(message=" + this.message + ", code=" + this.code + ")";
    }

    public int hashCode() {
        String message = this.message;
        // The message hash is multiplied by 31 before the code hash is added, so values swapped
        // between fields give a different result; a null field adds 0.
        int result = (message != null ? message.hashCode() : 0) * 31;
        Integer code = this.code;
        return result + (code != null ? code.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RegisterResponse) {
                RegisterResponse registerResponse = (RegisterResponse) obj;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a
                // null field only matches a null field.
                if (Intrinsics.areEqual(this.message, registerResponse.message) && Intrinsics.areEqual(this.code, registerResponse.code)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
