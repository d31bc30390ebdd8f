package app.feedback2

import app.error.state.ErrorMessage
import com.caltavik.profile.R

/**
 * Message shown when the user tries to send empty feedback
 */
object EmptyFeedbackState : ErrorMessage(titleRes = R.string.empty_feedback)
