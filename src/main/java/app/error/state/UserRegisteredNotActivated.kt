/*
 * Singleton title-only error for a registered but unactivated user, login resources.
 */
package app.error.state

object UserRegisteredNotActivated : ErrorMessage(titleRes = com.caltavik.login.R.string.error_user_registered_not_activated)
