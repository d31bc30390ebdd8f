/*
 * Singleton ErrorMessage with icon, title and retry action-text resources.
 */
package app.error.state

import com.caltavik.core.ui.R

object ErrorRetryScreenState : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.label_error_retry_screen,
    actionTextRes = R.string.retry
)
