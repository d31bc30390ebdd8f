package com.caltavik.android.beans.request

/** Body of `POST /mapi/v24/reset_password`. */
data class ForgotPasswordRequest(val username: String)
