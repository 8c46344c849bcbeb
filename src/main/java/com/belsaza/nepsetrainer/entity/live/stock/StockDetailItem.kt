/*
 * Holds one stock record that Gson fills from JSON, with each property bound by its SerializedName
 * key.
 */
package com.belsaza.nepsetrainer.entity.live.stock

import com.google.gson.annotations.SerializedName

/**
 * Prices are kept as strings while quantity and id are integers, and every property is nullable.
 */
data class StockDetailItem(
    @SerializedName("date")
    val date: String? = "",
    @SerializedName("quantity")
    val quantity: Int? = 0,
    @SerializedName("costPrice")
    val costPrice: String? = "",
    @SerializedName("currentPrice")
    val currentPrice: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("type")
    val type: String? = ""
)
