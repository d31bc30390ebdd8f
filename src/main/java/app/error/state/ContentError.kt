/*
 * Sealed family of content errors; each subtype passes its own string id up as the ErrorMessage
 * title.
 */
package app.error.state

import androidx.annotation.StringRes
import com.caltavik.content.R

sealed class ContentError(@StringRes titleRes: Int) : ErrorMessage(
    titleRes = titleRes
) {
    object UnableToChangeOptStatus : ContentError(R.string.error_unable_to_change_opt_status)
}
