package app.feedback2

import app.error.state.ErrorMessage
import com.caltavik.profile.R

/**
 * Message shown after feedback has been sent
 */
object FeedbackSentState : ErrorMessage(titleRes = R.string.feedback_sent)
