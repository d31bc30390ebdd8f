/*
 * Singleton unstable-connection state with a cloud icon and a title.
 */
package app.error.state

import com.caltavik.core.ui.R

object UnstableInternet : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.un_stable_internet_connection
)
