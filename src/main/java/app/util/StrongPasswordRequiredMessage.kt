package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

/**
 * Shared ErrorMessage bound to the required_strong_password string.
 */
object StrongPasswordRequiredMessage : ErrorMessage(
    descriptionRes = R.string.required_strong_password,
)
