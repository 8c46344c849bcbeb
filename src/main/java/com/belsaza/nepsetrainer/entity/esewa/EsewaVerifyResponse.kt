/*
 * Gson model for a verification reply, holding its status text, a message and a numeric code.
 */
package com.belsaza.nepsetrainer.entity.esewa

import com.google.gson.annotations.SerializedName

data class EsewaVerifyResponse(
        @field:SerializedName("message") var message: String? = "",
        @field:SerializedName("status") var status: String? = "",
        @field:SerializedName("code") var code: Int? = 0
)
