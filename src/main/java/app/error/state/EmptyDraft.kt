/*
 * Empty-draft error holding a count. Its default title id can be overridden, and toString prints
 * both values.
 */
package app.error.state

import androidx.annotation.StringRes
import com.caltavik.mission.learner.R

data class EmptyDraft(
    val count: Int,
    @StringRes private val errorMessageRes: Int = R.string.empty_draft_error
) : ErrorMessage(
    titleRes = errorMessageRes
) {
    override fun toString(): String = "EMPTY_DRAFT(count=$count, errorMessageRes=$errorMessageRes)"
}
