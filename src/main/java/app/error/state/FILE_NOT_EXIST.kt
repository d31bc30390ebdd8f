/*
 * Data class holding a count; its title resource is overridable, defaulting to
 * files_not_exist_error.
 */
package app.error.state

import com.caltavik.mission.learner.R

data class FILE_NOT_EXIST(val count: Int, private val errorMessageRes: Int = R.string.files_not_exist_error,) : ErrorMessage(
    titleRes = errorMessageRes,
)
