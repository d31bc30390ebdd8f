/*
 * Singleton error for a locked account, giving only a title.
 */
package app.error.state

import com.caltavik.login.R

object AccountLocked : ErrorMessage(titleRes = R.string.error_account_locked_message)
