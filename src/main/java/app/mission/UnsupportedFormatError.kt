/*
 * Singleton ErrorMessage titled with the un_supported_file_format string resource.
 */
package app.mission

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

object UnsupportedFormatError : ErrorMessage(titleRes = R.string.un_supported_file_format)
