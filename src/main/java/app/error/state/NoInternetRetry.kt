package app.error.state

import com.caltavik.core.ui.R

/**
 * Singleton with a try-again label; unlike NoInternetWithRetry, it passes no callback.
 */
object NoInternetRetry : ErrorMessage(
    imageRes = R.drawable.ic_no_internet,
    titleRes = R.string.error_no_internet,
    actionRes = R.string.try_again
)
