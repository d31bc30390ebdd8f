/*
 * Singleton ErrorMessage built from one title string resource only.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinAlreadyMarkedState : ErrorMessage(
    titleRes = R.string.checkin_already_marked_error
)
