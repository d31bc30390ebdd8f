/*
 * Singleton error for a missing email address; it sets only a title.
 */
package app.error.state

import com.caltavik.mission.learner.R

object EmptyEmailError : ErrorMessage(titleRes = R.string.empty_email_error)
