package fragment

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Tells the user a coaching session's status, [message] its string, in a short snackbar. */
fun Fragment.showSessionStatus(@StringRes message: Int) = showMessageSnackbar(getString(message))
