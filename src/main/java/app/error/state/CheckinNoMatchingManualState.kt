/*
 * Singleton ErrorMessage with a manual-variant title string resource only.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinNoMatchingManualState : ErrorMessage(
    titleRes = R.string.checkin_no_matching_enrolled_session_error_manual
)
