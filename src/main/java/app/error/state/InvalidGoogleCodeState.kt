/*
 * Singleton ErrorMessage set up with only a title string resource.
 */
package app.error.state

import com.caltavik.login.R

object InvalidGoogleCodeState : ErrorMessage(
    titleRes = R.string.error_invalid_google_code
)
