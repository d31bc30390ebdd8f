/*
 * Singleton title-only error for a wrong check-in code, from app resources.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinCodeWrong : ErrorMessage(titleRes = R.string.checkin_code_wrong_error)
