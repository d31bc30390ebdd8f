/*
 * A single shared ErrorMessage whose title is the password-changed string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object PasswordChangedMessage : ErrorMessage(
    titleRes = R.string.password_changed_successfully,
)
