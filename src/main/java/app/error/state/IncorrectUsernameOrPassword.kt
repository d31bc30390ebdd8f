/*
 * Singleton title-only error for a wrong username or password, from login resources.
 */
package app.error.state

object IncorrectUsernameOrPassword : ErrorMessage(titleRes = com.caltavik.login.R.string.error_incorrect_username_or_password)
