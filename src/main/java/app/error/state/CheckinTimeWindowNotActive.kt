/*
 * Singleton title-only error for an inactive check-in time window, app resources.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinTimeWindowNotActive : ErrorMessage(titleRes = R.string.checkin_time_window_not_active_error)
