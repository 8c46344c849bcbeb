/*
 * Gson fills each property from its @SerializedName key, and the JSON key marketSummary fills the
 * property named summary.
 */
package com.belsaza.nepsetrainer.entity.home

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys keep these defaults, but an explicit JSON null
 * still sets null.
 */
data class HomeTimeInstanceResponse(
    @SerializedName("instance")
    val instance: String? = "",
    @SerializedName("market")
    val market: String? = "",
    @SerializedName("nepse")
    val nepse: List<String>? = null,
    @SerializedName("sensitive")
    val sensitive: List<String>? = null,
    @SerializedName("message")
    var message: String? = "",
    @SerializedName("code")
    var code: Int? = 0,
    @SerializedName("marketSummary")
    val summary: MarketSummary? = null,
    @SerializedName("marketOpen")
    val marketOpen: Boolean? = null
)
