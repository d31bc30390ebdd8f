/*
 * Singleton ErrorMessage whose title is the core UI empty string.
 */
package app.mission

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R

object EmptyState : ErrorMessage(titleRes = R.string.empty)
