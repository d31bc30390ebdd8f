package com.caltavik.android.beans.responses

import com.caltavik.android.core.beans.error.ErrorCodes
import kl.c_2

/**
 * userSessionVo is required and private, and errorCode defaults to null.
 */
data class IltCheckInResponse(
    @c_2("userSessionVo")
    private val userSessionVo: UserSessionVo,

    @c_2("errorCode")
    val errorCode: ErrorCodes? = null
)
