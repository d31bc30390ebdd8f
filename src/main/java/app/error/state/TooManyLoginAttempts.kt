/*
 * Singleton login error for too many login attempts; it sets only a title.
 */
package app.error.state

import com.caltavik.login.R

object TooManyLoginAttempts : ErrorMessage(titleRes = R.string.error_too_many_ls)
