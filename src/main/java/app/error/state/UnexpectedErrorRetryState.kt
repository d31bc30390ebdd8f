/*
 * Title error_unexpected, read from a different R class than UnexpectedErrorState.
 */
package app.error.state

import com.harley_davidson.hdu.R

object UnexpectedErrorRetryState : ErrorMessage(
    titleRes = R.string.error_unexpected
)
