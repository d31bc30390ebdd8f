/*
 * Singleton load-failure error; its cloud icon is passed positionally as iconRes.
 */
package app.error.state

import com.caltavik.core.ui.R

object CouldNotLoadData : ErrorMessage(
    R.drawable.ic_no_data_cloud,
    titleRes = R.string.error_could_not_load_data
)
