package errors

import app.error.state.ErrorMessage
import app.error.state.copy
import callback.Callback

/** This message with [action] as what its action button does. */
fun ErrorMessage.toErrorItem(action: () -> Unit): ErrorMessage = copy(action = Callback { action() })
