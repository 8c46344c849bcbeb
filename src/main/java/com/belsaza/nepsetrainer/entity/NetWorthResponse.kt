/*
 * Gson model for a net worth reply: an optional numeric value with a message and a status code.
 */
package com.belsaza.nepsetrainer.entity

import com.google.gson.annotations.SerializedName

data class NetWorthResponse(

        @field:SerializedName("value")
        val value: Double? = null,

        @field:SerializedName("message")
        var message: String? = "",
        @field:SerializedName("code")
        var code: Int? = 0
)
