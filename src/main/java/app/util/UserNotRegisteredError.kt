/*
 * Error message object whose title is the error_user_not_registered string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object UserNotRegisteredError : ErrorMessage(titleRes = R.string.error_user_not_registered)
