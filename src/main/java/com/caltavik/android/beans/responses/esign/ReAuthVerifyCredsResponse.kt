/*
 * Gson-mapped reply holding the re_auth_challenge string from a credentials check.
 */
package com.caltavik.android.beans.responses.esign

import com.google.gson.annotations.SerializedName

data class ReAuthVerifyCredsResponse(

    @SerializedName("re_auth_challenge")
    val reAuthChallenge: String

)
