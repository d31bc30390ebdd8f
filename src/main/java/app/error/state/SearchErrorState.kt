/*
 * Singleton ErrorMessage setting icon, title and retry action-text string resources.
 */
package app.error.state

import com.caltavik.core.ui.R

object SearchErrorState : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.asset_hub_search_error_message,
    actionTextRes = R.string.retry
)
