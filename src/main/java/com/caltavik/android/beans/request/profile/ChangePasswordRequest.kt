package com.caltavik.android.beans.request.profile

/** Body of `POST /mapi/v24/change_password`. */
data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)
