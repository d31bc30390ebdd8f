package common

import app.error.state.ErrorMessage
import app.error.state.copy
import callback.Callback

/**
 * The same error with its action button running [onActionClick] (a retry, for instance); icon,
 * titles and action text stay as they are.
 */
fun ErrorMessage.withAction(onActionClick: () -> Unit): ErrorMessage =
    copy(action = Callback { onActionClick() })
