/*
 * Singleton title-only error for a check-in window not yet started.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinTimeWindowNotStarted : ErrorMessage(titleRes = R.string.checkin_time_window_not_started_error)
