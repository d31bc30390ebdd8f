/*
 * Empty-page message with its icon, title and description; its refresh button runs the given
 * callback.
 */
package app.ui.state

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R
import io.reactivex.functions.Action

internal class EmptyState(callback: Action) : ErrorMessage(
    iconRes = R.drawable.ic_empty_state,
    titleRes = R.string.empty_page_title,
    actionTextRes = R.string.refresh,
    action = { callback.run() },
    descriptionRes = R.string.empty_page_description,
)
