/*
 * Error message object whose title is the incorrect_current_password string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object IncorrectPasswordError : ErrorMessage(titleRes = R.string.incorrect_current_password)
