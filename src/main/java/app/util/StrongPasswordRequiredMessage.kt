package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

/**
 * A single shared ErrorMessage whose title is the strong-password-required string resource.
 */
object StrongPasswordRequiredMessage : ErrorMessage(
    titleRes = R.string.required_strong_password,
)
