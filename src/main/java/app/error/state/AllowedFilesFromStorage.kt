/*
 * Storage-attachment limit error holding a count. Its title id has a default that callers may
 * replace, and toString shows both values.
 */
package app.error.state

import androidx.annotation.StringRes
import com.caltavik.mission.learner.R

data class AllowedFilesFromStorage(
    val count: Int,
    @StringRes private val errorMessageRes: Int = R.string.allowed_attachment_from_storage_error
) : ErrorMessage(
    titleRes = errorMessageRes
) {
    override fun toString(): String =
        "ALLOWED_FILES_FROM_STORAGE(count=$count, errorMessageRes=$errorMessageRes)"
}
