/*
 * Gson model for a status reply in which both the StatusItem list and each of its entries may be
 * null.
 */
package com.belsaza.nepsetrainer.entity.home

import com.google.gson.annotations.SerializedName

data class HomeStatusResponse(
        @field:SerializedName("status") val status: List<StatusItem?>? = null,
        @field:SerializedName("message") var message: String? = "",
        @field:SerializedName("code") var code: Int? = 0
)
