/*
 * Singleton ErrorMessage; the title string resource is its sole argument.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinNoEnrolledSessionState : ErrorMessage(
    titleRes = R.string.checkin_no_enrolled_session_error
)
