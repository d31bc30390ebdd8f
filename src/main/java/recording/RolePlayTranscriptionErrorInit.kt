package recording

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

/** The role-play recording's transcript could not be started: the screen offers to try again. */
object RolePlayTranscriptionErrorInit : ErrorMessage(titleRes = R.string.transcription_failed)
