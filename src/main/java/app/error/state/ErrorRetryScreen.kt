/*
 * Retry-screen state with a cloud icon, a title and a try-again label; it passes no action.
 */
package app.error.state

import com.caltavik.core.ui.R

object ErrorRetryScreen : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.label_error_retry_screen,
    actionTextRes = R.string.try_again
)
