/*
 * Singleton error for an expired module that cannot be recertified.
 */
package app.error.state

import com.harley_davidson.hdu.R

object ModuleExpiredNoRecertify : ErrorMessage(
    titleRes = R.string.module_is_expired_cannot_recertify
)
