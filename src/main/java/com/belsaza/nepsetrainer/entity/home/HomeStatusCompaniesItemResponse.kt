/*
 * Gson model that reads the JSON key "stock" into a CompaniesItem, next to the message and numeric
 * code fields.
 */
package com.belsaza.nepsetrainer.entity.home

import com.google.gson.annotations.SerializedName
import com.belsaza.nepsetrainer.entity.live.CompaniesItem

data class HomeStatusCompaniesItemResponse(
        @field:SerializedName("stock") val companiesItem: CompaniesItem? = null,
        @field:SerializedName("message") var message: String? = "",
        @field:SerializedName("code") var code: Int? = 0
)
