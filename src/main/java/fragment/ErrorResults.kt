package fragment

import androidx.fragment.app.Fragment
import app.error.state.ErrorMessage

/** A file or format error the learner must see: the screen's error snackbar with its message. */
fun Fragment.handleErrorWarningRequired(error: ErrorMessage) = showErrorSnackbar(error)

/** No connection: the screen's error snackbar with the retry message. */
fun Fragment.handleNoInternetErrorResult(error: ErrorMessage) = showErrorSnackbar(error)
