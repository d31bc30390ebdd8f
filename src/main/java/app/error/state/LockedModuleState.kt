/*
 * Same title as LockedEntityState, but with no icon set.
 */
package app.error.state

import com.harley_davidson.hdu.R

object LockedModuleState : ErrorMessage(
    titleRes = R.string.locked_module_message
)
