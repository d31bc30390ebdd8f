/*
 * Wraps an IsESignSuccessful object, which Gson reads from the JSON key response.
 */
package com.caltavik.android.beans.responses.esign

import com.google.gson.annotations.SerializedName

data class ValidateESignResponse(

    @SerializedName("response")
    val validationResponse: IsESignSuccessful
)
