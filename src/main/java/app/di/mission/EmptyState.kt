/*
 * Defines a single shared ErrorMessage titled with the R.string.empty resource.
 */
package app.di.mission

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R

object EmptyState : ErrorMessage(titleRes = R.string.empty)
