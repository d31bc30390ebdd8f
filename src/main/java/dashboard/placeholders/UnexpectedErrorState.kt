/*
 * An unexpected-error ErrorMessage using the core cloud icon and title with this module's
 * description, and a retry button that calls onRetry.
 */
package dashboard.placeholders

import app.error.state.ErrorMessage
import com.caltavik.readiness.dashboard.R
import callback.Callback

class UnexpectedErrorState(onRetry: Callback) : ErrorMessage(
    iconRes = com.caltavik.core.ui.R.drawable.ic_no_data_cloud,
    titleRes = com.caltavik.core.ui.R.string.error_unexpected_title,
    descriptionRes = R.string.error_unexpected_description,
    buttonId = com.caltavik.core.ui.R.string.retry,
    onClick = onRetry
)
