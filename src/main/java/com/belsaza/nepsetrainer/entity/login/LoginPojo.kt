/*
 * Holds mutable, nullable username and password strings, both defaulting to empty.
 */
package com.belsaza.nepsetrainer.entity.login

data class LoginPojo(
    var username: String? = "",
    var password: String? = ""
)
