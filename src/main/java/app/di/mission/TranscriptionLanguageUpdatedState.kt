/*
 * Defines a single shared ErrorMessage titled with the transcription_language_updated string
 * resource.
 */
package app.di.mission

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

object TranscriptionLanguageUpdatedState :
    ErrorMessage(titleRes = R.string.transcription_language_updated)
