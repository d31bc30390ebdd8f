/*
 * Two constants, NONE and RESET_PASSWORD_NOT_VERIFIED; they carry no data or methods.
 */
package com.caltavik.android.beans.responses.login

enum class VerifyResetPasswordStatus {
    NONE, RESET_PASSWORD_NOT_VERIFIED
}
