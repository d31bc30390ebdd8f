/*
 * Singleton ErrorMessage with the learner-removed title and no icon.
 */
package app.error.state

import com.harley_davidson.hdu.R

object LearnerRemovedDefaultState : ErrorMessage(
    titleRes = R.string.entity_learner_removed_message
)
