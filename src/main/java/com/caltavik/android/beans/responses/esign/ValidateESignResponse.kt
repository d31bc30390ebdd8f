package com.caltavik.android.beans.responses.esign

import kl.c_2

/**
 * The success flag sits one level down, wrapped under the response key.
 */
data class ValidateESignResponse(

    @c_2("response")
    val validationResponse: IsESignSuccessful
)
