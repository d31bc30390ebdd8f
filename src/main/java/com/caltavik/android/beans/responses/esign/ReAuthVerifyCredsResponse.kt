package com.caltavik.android.beans.responses.esign

import kl.c_2

/**
 * The annotation key is snake_case re_auth_challenge, unlike the camelCase property.
 */
data class ReAuthVerifyCredsResponse(

    @c_2("re_auth_challenge")
    val reAuthChallenge: String

)
