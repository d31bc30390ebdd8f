/*
 * Same title resource and R class as UnexpectedErrorState, separate singleton.
 */
package app.error.state

import com.caltavik.core.ui.R

object UnexpectedFailureState : ErrorMessage(
    titleRes = R.string.error_unexpected
)
