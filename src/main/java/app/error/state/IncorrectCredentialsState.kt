/*
 * Singleton ErrorMessage using only a title string resource.
 */
package app.error.state

import com.caltavik.login.R

object IncorrectCredentialsState : ErrorMessage(
    titleRes = R.string.error_incorrect_username_or_password
)
