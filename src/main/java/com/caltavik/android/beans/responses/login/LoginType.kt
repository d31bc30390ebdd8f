/*
 * String constants for login types; NONE is the starting LoginResponse.loginType.
 */
package com.caltavik.android.beans.responses.login

object LoginType {
    val CALTAVIK = "CALTAVIK"
    val GOOGLE = "GOOGLE"
    val SAML = "SAML"
    val NONE = "NONE"
}
