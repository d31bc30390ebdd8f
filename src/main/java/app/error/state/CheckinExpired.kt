/*
 * Singleton title-only error for an expired check-in, from app resources.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinExpired : ErrorMessage(titleRes = R.string.checkin_expired_error)
