package dashboard.placeholders

import app.error.state.ErrorMessage
import callback.Callback

/**
 * The button shows the refresh label, but it still calls the given onRetry callback.
 */
class EmptyState(onRetry: Callback) : ErrorMessage(
    image = com.caltavik.core.ui.R.drawable.ic_empty_state,
    titleId = com.caltavik.core.ui.R.string.empty_page_title,
    descriptionId = com.caltavik.core.ui.R.string.empty_page_description,
    buttonId = com.caltavik.core.ui.R.string.refresh,
    onClick = onRetry
)
