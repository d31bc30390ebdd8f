/*
 * Singleton ErrorMessage adding an icon to the locked_module_message title.
 */
package app.error.state

import com.harley_davidson.hdu.R

object LockedEntityState : ErrorMessage(
    iconRes = R.drawable.ic_locked_entity,
    titleRes = R.string.locked_module_message
)
