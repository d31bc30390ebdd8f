/*
 * Singleton title-only no-internet error that takes its string from app resources.
 */
package app.error.state

import com.harley_davidson.hdu.R

object NoInternetError : ErrorMessage(
    titleRes = R.string.error_no_internet
)
