/*
 * Singleton error for an expired module that cannot be reattempted.
 */
package app.error.state

import com.harley_davidson.hdu.R

object ModuleExpiredNoReattempt : ErrorMessage(
    titleRes = R.string.module_is_expired_cannot_reattempt
)
