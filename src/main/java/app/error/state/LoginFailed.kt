/*
 * Singleton title-only error for a failed login, using login module resources.
 */
package app.error.state

object LoginFailed : ErrorMessage(titleRes = com.caltavik.login.R.string.error_login_failed)
