/*
 * Singleton ErrorMessage pairing an icon resource with a title resource.
 */
package app.error.state

import com.harley_davidson.hdu.R

object LearnerRemovedState : ErrorMessage(
    iconRes = R.drawable.ic_empty_lo_not_supported,
    titleRes = R.string.entity_learner_removed_message
)
