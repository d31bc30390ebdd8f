/*
 * Singleton title-only error for an unauthorised learner, using login module resources.
 */
package app.error.state

object LearnerNotAuthorised2 : ErrorMessage(
    titleRes = com.caltavik.login.R.string.error_learner_not_authorised
)
