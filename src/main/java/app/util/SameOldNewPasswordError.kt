/*
 * Singleton error message whose title is the same-old-new-password string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object SameOldNewPasswordError : ErrorMessage(
    titleRes = R.string.same_old_new_password
)
