/*
 * Singleton ErrorMessage titled with the file_do_not_exists string.
 */
package app.mission

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

object FileNotExistsError : ErrorMessage(titleRes = R.string.file_do_not_exists)
