/*
 * Same icon and title as LearnerRemovedState, under a separate singleton.
 */
package app.error.state

import com.harley_davidson.hdu.R

object LearnerRemovedIconState : ErrorMessage(
    iconRes = R.drawable.ic_empty_lo_not_supported,
    titleRes = R.string.entity_learner_removed_message
)
