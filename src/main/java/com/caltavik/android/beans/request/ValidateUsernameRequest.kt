package com.caltavik.android.beans.request

/** Body of `POST /mapi/v24/verifyUser`. */
data class ValidateUsernameRequest(val loginId: String)
