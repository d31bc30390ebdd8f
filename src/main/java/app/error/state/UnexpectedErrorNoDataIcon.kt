/*
 * Cloud-icon unexpected error that toErrorState returns for every unknown code.
 */
package app.error.state

import com.caltavik.core.ui.R

object UnexpectedErrorNoDataIcon : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.error_unexpected
)
