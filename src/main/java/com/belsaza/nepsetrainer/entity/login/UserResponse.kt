/*
 * Carries a user record that Gson reads from JSON, combining profile details, account balance,
 * verification and login flags, an access token, and a message with a numeric code.
 */
package com.belsaza.nepsetrainer.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared non-nullable; every other property is nullable with an empty, zero or false
 * default, and all are var so they can be reassigned after parsing.
 */
data class UserResponse(
    @SerializedName("password")
    var password: String? = "",
    @SerializedName("balance")
    var balance: Double? = 0.0,
    @SerializedName("kun")
    var kun: String? = "",
    @SerializedName("name") // can be null
    var name: String? = "",
    @SerializedName("verified")
    var verified: Boolean? = false,
    @SerializedName("userSocialId") // can be null
    var userSocialId: String? = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("email")
    var email: String? = "",
    @SerializedName("username")
    var username: String? = "",
    @SerializedName("verificationCode")
    var verificationCode: String? = "",
    @SerializedName("accessToken")
    var accessToken: String? = "",
    @SerializedName("logged")
    var logged: Boolean? = false,
    @SerializedName("message")
    var message: String? = "",
    @SerializedName("code")
    var code: Int? = 0

)
