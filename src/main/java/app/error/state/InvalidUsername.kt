/*
 * Singleton title-only error for an invalid username, using login module resources.
 */
package app.error.state

object InvalidUsername : ErrorMessage(
    titleRes = com.caltavik.login.R.string.error_invalid_username
)
