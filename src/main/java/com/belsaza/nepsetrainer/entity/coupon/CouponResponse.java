/*
 * Holds a coupon reply that Gson reads from the JSON keys status, message and code. Building it
 * with no arguments goes through the mask constructor, so it starts with empty strings and zero
 * rather than nulls.
 */
package com.belsaza.nepsetrainer.entity.coupon;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.Data;

@Data
public final class CouponResponse {
    @SerializedName("status")
    private final String status;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private Integer code;

    public CouponResponse() {
        // Mask 7 is binary 111, so all three bits are set: status becomes "", message becomes ""
        // and code becomes 0.
        this(null, null, null, 7, null);
    }

    public CouponResponse(String status, String message, Integer code) {
        this.status = status;
        this.message = message;
        this.code = code;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public CouponResponse(String status, String message, Integer code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? Integer.valueOf(0) : code);
    }

}
