/*
 * Singleton title-only error for an unregistered user, using user-base resources.
 */
package app.error.state

object UserNotRegistered2 : ErrorMessage(titleRes = com.caltavik.user.base.R.string.error_user_not_registered)
