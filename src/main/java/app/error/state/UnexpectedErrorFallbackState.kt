/*
 * A class rather than an object, so each constructor call creates a new instance.
 */
package app.error.state

import com.caltavik.core.ui.R

class UnexpectedErrorFallbackState : ErrorMessage(
    titleRes = R.string.error_unexpected,
)
