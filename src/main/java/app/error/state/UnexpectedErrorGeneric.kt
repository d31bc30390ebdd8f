/*
 * Unexpected-error state with the shared title and no icon.
 */
package app.error.state

import com.caltavik.core.ui.R

object UnexpectedErrorGeneric : ErrorMessage(titleRes = R.string.error_unexpected)
