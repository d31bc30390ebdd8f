/*
 * No-internet message whose retry button runs the given callback; only its title comes from the
 * program module's resources.
 */
package app.ui.state

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R
import com.caltavik.program.R as ProgramR
import io.reactivex.functions.Action

internal class NoInternetState(callback: Action) : ErrorMessage(
    iconRes = R.drawable.ic_no_internet,
    titleRes = ProgramR.string.error_no_internet_title,
    actionTextRes = R.string.retry,
    action = { callback.run() },
    descriptionRes = R.string.error_no_internet_description
)
