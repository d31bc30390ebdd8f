/*
 * A no-internet ErrorMessage that takes its title from this module's resources and the rest from
 * core UI, with a retry button calling onRetry.
 */
package dashboard.placeholders

import app.error.state.ErrorMessage
import com.caltavik.readiness.dashboard.R
import callback.Callback

class NoInternetState(onRetry: Callback) : ErrorMessage(
    iconRes = com.caltavik.core.ui.R.drawable.ic_no_internet,
    titleRes = R.string.error_no_internet_title,
    descriptionRes = com.caltavik.core.ui.R.string.error_no_internet_description,
    buttonId = com.caltavik.core.ui.R.string.retry,
    onClick = onRetry
)
