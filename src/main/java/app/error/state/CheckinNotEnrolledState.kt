/*
 * Singleton ErrorMessage whose one argument is a title string resource.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinNotEnrolledState : ErrorMessage(
    titleRes = R.string.checkin_not_enrolled_error
)
