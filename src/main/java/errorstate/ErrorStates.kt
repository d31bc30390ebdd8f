package errorstate

import app.error.state.CouldNotLoadData
import app.error.state.ErrorMessage
import app.error.state.copy

/** A dashboard with no widgets to show: the data could not be loaded. */
val NoDashboardWidgets: ErrorMessage get() = CouldNotLoadData

/** The error with a button reading [buttonText] that runs [onButtonClick]. */
fun ErrorMessage.withAction(buttonText: String, onButtonClick: () -> Unit): ErrorMessage =
    copy(actionText = buttonText, action = onButtonClick)
