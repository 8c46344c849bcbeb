/*
 * Carries a reply that lists a user's sold stock entries, each one a SoldStockItem, plus a message
 * and a code that callers may overwrite through setCode. Gson fills the fields by the key on each
 * annotation, starting from the defaults the no-argument constructor sets.
 */
package com.belsaza.nepsetrainer.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SoldResponse {
    @SerializedName("userId")
    private final String userId;
    @SerializedName("soldStock")
    private final List<SoldStockItem> soldStock;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private Integer code;

    public SoldResponse() {
        this(null, null, null, null, 15, null);
    }

    public SoldResponse(String userId, List<SoldStockItem> soldStock, String message, Integer code) {
        this.userId = userId;
        this.soldStock = soldStock;
        this.message = message;
        this.code = code;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public SoldResponse(String userId, List soldStock, String message, Integer code, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask 15 sets all four bits: userId and soldStock become null, message becomes empty and
        // code becomes 0. A reply without a soldStock key therefore leaves getSoldStock returning
        // null.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : soldStock, (mask & 4) != 0 ? "" : message, (mask & 8) != 0 ? Integer.valueOf(0) : code);
    }

    public final List<SoldStockItem> getSoldStock() {
        return this.soldStock;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoldResponse)) {
            return false;
        }
        SoldResponse soldResponse = (SoldResponse) obj;
        return Intrinsics.areEqual(this.userId, soldResponse.userId) && Intrinsics.areEqual(this.soldStock, soldResponse.soldStock) && Intrinsics.areEqual(this.message, soldResponse.message) && Intrinsics.areEqual(this.code, soldResponse.code);
    }

    @Override
    public int hashCode() {
        String userId = this.userId;
        int codeHash = 0;
        int userIdPart = (userId != null ? userId.hashCode() : 0) * 31;
        List<SoldStockItem> soldStock = this.soldStock;
        // Each step multiplies the previous part by 31 and adds the next field's hash, with null
        // counting as 0, so the order of the fields changes the result.
        int soldStockPart = (userIdPart + (soldStock != null ? soldStock.hashCode() : 0)) * 31;
        String message = this.message;
        int messagePart = (soldStockPart + (message != null ? message.hashCode() : 0)) * 31;
        Integer code = this.code;
        if (code != null) {
            codeHash = code.hashCode();
        }
        return messagePart + codeHash;
    }

    @Override
    public String toString() {
        return "SoldResponse(userId=" + this.userId + ", soldStock=" + this.soldStock + ", message=" + this.message + ", code=" + this.code + ")";
    }
}
