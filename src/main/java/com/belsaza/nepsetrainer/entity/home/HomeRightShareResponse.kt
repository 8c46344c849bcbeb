/*
 * Gson model for a right share reply carrying a status string, a message and a numeric code.
 */
package com.belsaza.nepsetrainer.entity.home

import com.google.gson.annotations.SerializedName

data class HomeRightShareResponse(
        @field:SerializedName("status") val status: String? = "",
        @field:SerializedName("message") var message: String? = "",
        @field:SerializedName("code") var code: Int? = 0
)
