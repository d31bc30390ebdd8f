/*
 * Unexpected-error state with a cloud icon, with the same contents as UnexpectedErrorNoDataIcon.
 */
package app.error.state

import com.caltavik.core.ui.R

object UnexpectedErrorCloud : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.error_unexpected
)
