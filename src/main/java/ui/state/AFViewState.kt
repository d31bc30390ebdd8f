/*
 * Holds a screen's network result and opted state, which defaults to UNKNOWN.
 */
package ui.state

import app.drawer.UiResult
import com.caltavik.android.database.enums.OptedState

data class AFViewState(
    val networkState: UiResult,
    val optedState: OptedState = OptedState.UNKNOWN,
)
