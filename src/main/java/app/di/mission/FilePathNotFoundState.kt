/*
 * Defines a single shared ErrorMessage titled with the file_path_not_found string resource.
 */
package app.di.mission

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

object FilePathNotFoundState : ErrorMessage(titleRes = R.string.file_path_not_found)
