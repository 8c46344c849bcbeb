package com.belsaza.nepsetrainer.entity.home

import com.google.gson.annotations.SerializedName

/**
 * Stock defaults to null, so an absent stock key stays null.
 */
data class StatusItem(
    @SerializedName("quantity")
    var quantity: Int? = 0,

    @SerializedName("profitLoss")
    var profitLoss: Double? = 0.0,

    @SerializedName("stock")
    var stock: Stock? = null
)
