/*
 * No-internet state like NoInternetRetry, but with a dashboard title, a description and a retry
 * label. The caller's callback, which may be null, is passed on as its action.
 */
package app.error.state

import callback.Callback
import com.caltavik.core.ui.R
import com.caltavik.readiness.dashboard.R as DashboardR

class NoInternetWithRetry(action: Callback?) : ErrorMessage(
    iconRes = R.drawable.ic_no_internet,
    titleRes = DashboardR.string.error_no_internet_title,
    actionTextRes = R.string.retry,
    action = action,
    descriptionRes = R.string.error_no_internet_description
)
