/*
 * Error message object whose title is the old_password string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object OldPasswordError : ErrorMessage(titleRes = R.string.old_password)
