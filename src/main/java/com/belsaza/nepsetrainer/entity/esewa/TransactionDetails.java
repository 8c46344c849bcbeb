/*
 * Carries a payment's date, reference id and status from JSON; each starts as an empty string, so
 * a key absent from the reply gives empty text instead of null.
 */
package com.belsaza.nepsetrainer.entity.esewa;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public final class TransactionDetails {
    @SerializedName("date")
    private final String date;
    @SerializedName("referenceId")
    private final String referenceId;
    @SerializedName("status")
    private final String status;

    public TransactionDetails() {
        this.date = "";
        this.referenceId = "";
        this.status = "";
    }
}
