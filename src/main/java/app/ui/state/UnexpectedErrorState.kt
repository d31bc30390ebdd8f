package app.ui.state

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R
import com.caltavik.program.R as ProgramR
import z60.a_2

/**
 * Error screen for unexpected failures; its retry action goes to the supplied callback.
 */
internal class UnexpectedErrorState(callback: a_2) : ErrorMessage(
    iconRes = R.drawable.ic_no_data_cloud,
    titleRes = R.string.error_unexpected_title,
    cta = R.string.retry,
    callback = callback,
    descriptionRes = ProgramR.string.error_unexpected_description
)
