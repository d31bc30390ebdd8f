/*
 * Error-message object whose title is the new-password string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object NewPasswordItem : ErrorMessage(
    titleRes = R.string.new_password,
)
