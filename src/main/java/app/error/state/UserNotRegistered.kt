/*
 * Singleton error for a user who is not registered; it sets only a title.
 */
package app.error.state

import com.caltavik.user.base.R

object UserNotRegistered : ErrorMessage(titleRes = R.string.error_user_not_registered)
