/*
 * Singleton ErrorMessage with the error_unexpected title and nothing else.
 */
package app.error.state

import com.caltavik.core.ui.R

object UnexpectedErrorState : ErrorMessage(
    titleRes = R.string.error_unexpected
)
