/*
 * Singleton error for when reset-password attempts run out; it sets only a title.
 */
package app.error.state

import com.caltavik.login.R

object ResetPasswordAttemptsExhausted : ErrorMessage(titleRes = R.string.error_reset_password_attempts_exhuasted)
