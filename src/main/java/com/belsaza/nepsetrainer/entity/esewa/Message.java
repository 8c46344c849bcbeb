/*
 * Holds the nested success texts of a payment reply; both start as empty strings, so a key missing
 * from the JSON reads as empty, not null.
 */
package com.belsaza.nepsetrainer.entity.esewa;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public final class Message {
    @SerializedName("successMessage")
    private final String successMessage;
    @SerializedName("technicalSuccessMessage")
    private final String technicalSuccessMessage;

    public Message() {
        this.technicalSuccessMessage = "";
        this.successMessage = "";
    }
}
