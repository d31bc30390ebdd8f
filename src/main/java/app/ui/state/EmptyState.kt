package app.ui.state

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R
import z60.a_2

/**
 * Empty-page screen; offers refresh rather than retry, through the callback.
 */
internal class EmptyState(callback: a_2) : ErrorMessage(
    iconRes = R.drawable.ic_empty_state,
    titleRes = R.string.empty_page_title,
    cta = R.string.refresh,
    callback = callback,
    descriptionRes = R.string.empty_page_description,
)
