/*
 * A single shared ErrorMessage whose title is the password-required string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

/**
 * Its title is the normal-password-required string resource.
 */
object PasswordRequiredMessage : ErrorMessage(
    titleRes = R.string.normal_password_required,
)
