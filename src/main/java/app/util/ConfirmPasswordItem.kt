/*
 * Error-message object whose title is the confirm-password string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object ConfirmPasswordItem : ErrorMessage(
    titleRes = R.string.confirm_password,
)
