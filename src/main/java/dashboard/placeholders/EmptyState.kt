/*
 * An empty-page ErrorMessage using the shared empty-state icon, title and description, whose
 * refresh button calls the given onRetry.
 */
package dashboard.placeholders

import app.error.state.ErrorMessage
import callback.Callback

class EmptyState(onRetry: Callback) : ErrorMessage(
    iconRes = com.caltavik.core.ui.R.drawable.ic_empty_state,
    titleRes = com.caltavik.core.ui.R.string.empty_page_title,
    descriptionRes = com.caltavik.core.ui.R.string.empty_page_description,
    buttonId = com.caltavik.core.ui.R.string.refresh,
    onClick = onRetry
)
