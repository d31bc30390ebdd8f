/*
 * Singleton title-only error for a check-in not yet activated, app resources.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinNotActivated : ErrorMessage(titleRes = R.string.checkin_not_activated_error)
