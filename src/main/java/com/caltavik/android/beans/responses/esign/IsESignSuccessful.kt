/*
 * Gson reads the JSON key eSignSuccessful into the isSuccessful boolean.
 */
package com.caltavik.android.beans.responses.esign

import com.google.gson.annotations.SerializedName

data class IsESignSuccessful(

    @SerializedName("eSignSuccessful")
    val isSuccessful: Boolean
)
