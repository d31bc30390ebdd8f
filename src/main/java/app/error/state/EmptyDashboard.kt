/*
 * Empty-dashboard state with an icon, title, description and refresh label. The caller's callback,
 * which may be null, is passed on as its action.
 */
package app.error.state

import callback.Callback
import com.caltavik.core.ui.R
import com.caltavik.readiness.dashboard.R as DashboardR

class EmptyDashboard(action: Callback?) : ErrorMessage(
    iconRes = R.drawable.ic_empty_state,
    titleRes = DashboardR.string.empty_dashboard_title,
    actionTextRes = R.string.refresh,
    action = action,
    descriptionRes = DashboardR.string.empty_dashboard_description
)
