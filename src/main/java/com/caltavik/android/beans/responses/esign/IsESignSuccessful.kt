package com.caltavik.android.beans.responses.esign

import kl.c_2

/**
 * The annotation key eSignSuccessful differs from the property name isSuccessful.
 */
data class IsESignSuccessful(

    @c_2("eSignSuccessful")
    val isSuccessful: Boolean
)
