/*
 * Too-many-attachments error holding a count. Its default title id can be overridden, and toString
 * prints both values.
 */
package app.error.state

import androidx.annotation.StringRes
import com.caltavik.mission.learner.R

data class ExtraAttachments(
    val count: Int,
    @StringRes private val errorMessageRes: Int = R.string.more_attachment_error
) : ErrorMessage(
    titleRes = errorMessageRes
) {
    override fun toString(): String = "EXTRA_ATTACHMENTS(count=$count, errorMessageRes=$errorMessageRes)"
}
