/*
 * Singleton ErrorMessage supplying icon, title and retry action-text string resources.
 */
package app.error.state

import com.caltavik.core.ui.R

object NoAssetFoundForSaveState : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.no_asset_found_for_save_hub,
    actionTextRes = R.string.retry,
)
