/*
 * Defines a single shared ErrorMessage titled with the file_do_not_exists string resource.
 */
package app.di.mission

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

object FileDoesNotExistState : ErrorMessage(titleRes = R.string.file_do_not_exists)
