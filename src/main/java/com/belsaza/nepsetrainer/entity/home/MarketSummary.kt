/*
 * Holds four market totals that Gson parses from a JSON object, each kept as a nullable String
 * rather than a number.
 */
package com.belsaza.nepsetrainer.entity.home

import com.google.gson.annotations.SerializedName

data class MarketSummary(
    @SerializedName("totalTransactions")
    val totalTransactions: String? = null,
    @SerializedName("totalScripsTraded")
    val totalScripsTraded: String? = null,
    @SerializedName("totalTurnover")
    val totalTurnover: String? = null,
    @SerializedName("totalTradedShares")
    val totalTradedShares: String? =  null,

    )
