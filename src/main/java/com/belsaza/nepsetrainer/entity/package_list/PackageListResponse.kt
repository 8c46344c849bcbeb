/*
 * Holds a server reply decoded with Gson: an optional list of price items under "PriceList", plus
 * message and code.
 */
package com.belsaza.nepsetrainer.entity.package_list

import com.google.gson.annotations.SerializedName

data class PackageListResponse(
    @SerializedName("PriceList")
    val priceList: List<PriceListItem>? = null,
    @SerializedName("message")
    var message: String? = "",
    @SerializedName("code")
    var code: Int? = 0
)
