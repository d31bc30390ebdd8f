/*
 * Error message object that also uses the error_user_not_registered string resource as its title.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object UserNotRegisteredMessage : ErrorMessage(titleRes = R.string.error_user_not_registered)
