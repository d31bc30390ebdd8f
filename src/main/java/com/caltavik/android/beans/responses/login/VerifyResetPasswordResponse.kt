/*
 * Holds a reset verification status, NONE by default, and may be null.
 */
package com.caltavik.android.beans.responses.login

data class VerifyResetPasswordResponse(
        val status: VerifyResetPasswordStatus? = VerifyResetPasswordStatus.NONE
)
