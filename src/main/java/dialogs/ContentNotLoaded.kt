package dialogs

import app.error.state.ErrorMessage
import com.caltavik.core.ui.R

/**
 * Shown when an assessment is resumed before its learning objects were stored; a fetch for them
 * has been requested.
 */
object ContentNotLoaded : ErrorMessage(
    R.drawable.ic_no_data_cloud,
    titleRes = R.string.error_could_not_load_data
)
