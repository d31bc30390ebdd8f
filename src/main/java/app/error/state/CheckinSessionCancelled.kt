/*
 * Singleton error for a cancelled check-in session; it sets only a title.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinSessionCancelled : ErrorMessage(
    titleRes = R.string.checkin_session_cancelled_error
)
