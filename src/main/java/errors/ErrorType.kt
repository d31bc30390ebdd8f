package errors

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R
import com.caltavik.program.R as ProgramR

/**
 * The fixed error screens that a view model hands on by name, each without a retry action.
 */
object ErrorType {
    object UNEXPECTED_ERROR_NO_DATA_ICON : ErrorMessage(
        iconRes = R.drawable.ic_no_data_cloud,
        titleRes = R.string.error_unexpected_title,
        descriptionRes = ProgramR.string.error_unexpected_description
    )

    object NO_INTERNET : ErrorMessage(
        iconRes = R.drawable.ic_no_internet,
        titleRes = ProgramR.string.error_no_internet_title,
        descriptionRes = R.string.error_no_internet_description
    )
}
