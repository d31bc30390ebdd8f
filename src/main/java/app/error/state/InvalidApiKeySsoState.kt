/*
 * Singleton ErrorMessage, one line, whose only argument is a title.
 */
package app.error.state

import com.caltavik.login.R

object InvalidApiKeySsoState : ErrorMessage(titleRes = R.string.error_invalid_apikey_simplesso)
