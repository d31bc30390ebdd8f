/*
 * Dashboard error that pairs a no-data icon with an unable-to-load title.
 */
package app.error.state

import com.caltavik.core.ui.R

object DashboardNoData : ErrorMessage(
    iconRes = R.drawable.ic_dashboard_no_data_available,
    titleRes = R.string.error_unable_to_load_data
)
