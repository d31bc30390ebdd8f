/*
 * Holds a check-in reply with the user session from userSessionVo and an optional error code.
 */
package com.caltavik.android.beans.responses

import com.caltavik.android.core.beans.error.ErrorCodes
import com.google.gson.annotations.SerializedName

data class IltCheckInResponse(
    @SerializedName("userSessionVo")
    private val userSessionVo: UserSessionVo,

    @SerializedName("errorCode")
    val errorCode: ErrorCodes? = null
)
