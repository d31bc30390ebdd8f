/*
 * Singleton unauthorized-access error with an eye icon, using an asset-hub title string.
 */
package app.error.state

import com.caltavik.core.ui.R

object QuaraNexUnauthorizedAccess : ErrorMessage(
    R.drawable.ic_eye_un_authorized,
    titleRes = com.caltavik.equip.R.string.asset_hub_un_authorized_access
)
