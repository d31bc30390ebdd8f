/*
 * Singleton error with a sign-in label and an empty lambda as action.
 */
package app.error.state

import com.caltavik.core.ui.R

object AuthenticationRequired : ErrorMessage(
    titleRes =R.string.error_authentication_required,
    actionTextRes = R.string.sign_in, action = {})
