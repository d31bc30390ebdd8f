/*
 * Singleton ErrorMessage carrying a single title string resource, nothing else.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinNoMatchingEnrolledSessionState : ErrorMessage(
    titleRes = R.string.checkin_no_matching_enrolled_session_error
)
