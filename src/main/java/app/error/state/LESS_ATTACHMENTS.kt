/*
 * Data class holding total and left counts, with a fixed title resource.
 */
package app.error.state

import com.caltavik.mission.learner.R

data class LESS_ATTACHMENTS constructor(
    val total: Int,
    val left: Int,
) : ErrorMessage(
    titleRes = R.string.less_attachment_error
)
