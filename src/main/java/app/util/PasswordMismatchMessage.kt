/*
 * A single shared ErrorMessage whose title is the password-mismatch string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object PasswordMismatchMessage : ErrorMessage(
    titleRes = R.string.password_match_failed,
)
