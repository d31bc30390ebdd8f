/*
 * Unexpected-error message whose retry button runs the given callback; only its description comes
 * from the program module's resources.
 */
package app.ui.state

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R
import com.caltavik.program.R as ProgramR
import io.reactivex.functions.Action

internal class UnexpectedErrorState(callback: Action) : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.error_unexpected_title,
    actionTextRes = R.string.retry,
    action = { callback.run() },
    descriptionRes = ProgramR.string.error_unexpected_description
)
