/*
 * Singleton ErrorMessage titled with the file_path_not_found string resource.
 */
package app.mission

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

object PathNotFoundError : ErrorMessage(titleRes = R.string.file_path_not_found)
