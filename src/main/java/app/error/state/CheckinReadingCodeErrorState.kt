/*
 * Singleton ErrorMessage giving only a title string resource, no icon.
 */
package app.error.state

import com.harley_davidson.hdu.R

object CheckinReadingCodeErrorState : ErrorMessage(
    titleRes = R.string.checkin_reading_code_error
)
