/*
 * Singleton title-only error for an expired check-in time window, app resources.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinTimeWindowExpired : ErrorMessage(titleRes = R.string.checkin_time_window_expired_error)
