/*
 * Singleton ErrorMessage declared on one line with only a title.
 */
package app.error.state

import com.caltavik.login.R

object ClientLoginErrorState : ErrorMessage(titleRes = R.string.hpe_login_error_message)
