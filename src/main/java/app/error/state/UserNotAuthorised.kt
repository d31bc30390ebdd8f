/*
 * Unauthorised-user error that reuses LearnerNotAuthorised's title; toErrorState maps
 * USER_NOT_AUTHORISED here.
 */
package app.error.state

import com.caltavik.login.R

object UserNotAuthorised : ErrorMessage(
    titleRes = R.string.error_learner_not_authorised
)
