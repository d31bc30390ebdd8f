/*
 * Error message object whose title is the error_enter_valid_email string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object InvalidEmailError : ErrorMessage(titleRes = R.string.error_enter_valid_email)
