/*
 * Maps a payment success reply from JSON, with nested Message and TransactionDetails objects, and
 * exposes read-only getters. The no-argument constructor sets six string fields to empty strings,
 * so they read as empty rather than null unless the JSON supplies them; message and
 * transactionDetails stay null until filled.
 */
package com.belsaza.nepsetrainer.entity.esewa;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public final class EsewaSuccess {
    @SerializedName("code")
    private final String code;
    @SerializedName("environment")
    private final String environment;
    @SerializedName("merchantName")
    private final String merchantName;
    @SerializedName("message")
    private Message message;
    @SerializedName("productId")
    private final String productId;
    @SerializedName("productName")
    private final String productName;
    @SerializedName("totalAmount")
    private final String totalAmount;
    @SerializedName("transactionDetails")
    private TransactionDetails transactionDetails;

    public EsewaSuccess() {
        this.totalAmount = "";
        this.environment = "";
        this.code = "";
        this.productId = "";
        this.productName = "";
        this.merchantName = "";
    }
}
