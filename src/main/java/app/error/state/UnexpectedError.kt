/*
 * A class rather than an object, so each instance holds its own retry callback; the description
 * comes from dashboard resources.
 */
package app.error.state

import callback.Callback
import com.caltavik.core.ui.R

class UnexpectedError(action: Callback?) : ErrorMessage(
    R.drawable.ic_no_data_cloud,
    titleRes = R.string.error_unexpected_title,
    actionTextRes = R.string.retry,
    action = action,
    descriptionRes = com.caltavik.readiness.dashboard.R.string.error_unexpected_description
)
