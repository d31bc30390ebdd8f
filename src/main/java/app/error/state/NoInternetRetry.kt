/*
 * No-internet state with an icon, a title and a try-again label; it passes no action.
 */
package app.error.state

import com.caltavik.core.ui.R

object NoInternetRetry : ErrorMessage(
    iconRes = R.drawable.ic_no_internet,
    titleRes = R.string.error_no_internet,
    actionTextRes = R.string.try_again
)
