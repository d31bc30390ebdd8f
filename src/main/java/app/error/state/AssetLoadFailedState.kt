/*
 * Singleton ErrorMessage setting icon, title and retry action-text resources.
 */
package app.error.state

import com.caltavik.core.ui.R

object AssetLoadFailedState : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.asset_load_failed,
    actionTextRes = R.string.retry,
)
