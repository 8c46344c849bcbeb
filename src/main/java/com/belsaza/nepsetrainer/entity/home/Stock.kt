/*
 * Holds one stock entry that Gson parses, including a nested list of StockDetailItem objects and
 * rights fields; absent keys fall back to empty strings, zero, false or null.
 */
package com.belsaza.nepsetrainer.entity.home

import com.google.gson.annotations.SerializedName
import com.belsaza.nepsetrainer.entity.live.stock.StockDetailItem

data class Stock(
    @SerializedName("symbol")
    val symbol: String? = "",
    @SerializedName("totalQuantity")
    val totalQuantity: Int? = 0,
    @SerializedName("company")
    val company: String? = "",
    @SerializedName("stockDetail")
    val stockDetail: List<StockDetailItem>? = null,

    @SerializedName("rightPercentage")
    val rightPercentage: Int? = 0,

    @SerializedName("rightAvailable")
    val rightAvailable: Boolean? = false

)
