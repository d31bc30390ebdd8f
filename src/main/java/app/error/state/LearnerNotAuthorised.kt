/*
 * Singleton unauthorised-learner error; UserNotAuthorised reuses the same title string.
 */
package app.error.state

import com.caltavik.login.R

object LearnerNotAuthorised : ErrorMessage(
    titleRes = R.string.error_learner_not_authorised,
)
