/*
 * Gson model for a stock status reply: a quantity, a profit or loss figure and the Stock,
 * alongside a message and numeric code.
 */
package com.belsaza.nepsetrainer.entity.home

import com.google.gson.annotations.SerializedName

data class HomeStatusInfoResponse(
        @field:SerializedName("quantity") val quantity: Int? = 0,
        @field:SerializedName("profitLoss") val profitLoss: Double? = 0.0,
        @field:SerializedName("stock") val stock: Stock? = null,
        @field:SerializedName("message") var message: String? = "",
        @field:SerializedName("code") var code: Int? = 0
)
