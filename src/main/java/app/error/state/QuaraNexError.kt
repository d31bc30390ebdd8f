/*
 * Singleton hub error with a cloud icon, a title and a retry label; it passes no action.
 */
package app.error.state

import com.caltavik.core.ui.R

object QuaraNexError : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.asset_hub_error_message,
    actionTextRes = R.string.retry,
)
