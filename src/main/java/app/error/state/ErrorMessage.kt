/*
 * Describes an error for the UI, where each text may be a literal string or a string resource. The
 * resolve methods turn either form into display text through a Context. Subclasses and singletons
 * set only the fields they need and leave the rest null.
 */
package app.error.state

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import callback.Callback
import com.caltavik.core.ui.R

open class ErrorMessage(
    @DrawableRes val iconRes: Int? = null,
    val title: String? = null,
    @StringRes val titleRes: Int? = null,
    val actionText: String? = null,
    @StringRes val actionTextRes: Int? = null,
    val action: Callback? = null,
    @StringRes val descriptionRes: Int? = null,
    private val description: String? = null
) {
    /** The form the dashboard's placeholders use: the action's label as [buttonId], its callback as [onClick]. */
    constructor(@DrawableRes iconRes: Int?, @StringRes titleRes: Int?, @StringRes descriptionRes: Int?, @StringRes buttonId: Int?, onClick: Callback?) :
        this(iconRes = iconRes, titleRes = titleRes, actionTextRes = buttonId, action = onClick, descriptionRes = descriptionRes)

    /**
     * Literal text wins over the resource; with neither, the label is the generic try-again
     * string.
     */
    fun resolveActionText(context: Context) = actionText ?: context.getString(actionTextRes ?: R.string.try_again)

    /**
     * Literal, then resource, then an empty string when neither description is set.
     */
    fun resolveDescription(context: Context) = description ?: descriptionRes?.let { context.getString(it) } ?: ""

    /**
     * With no title at all, the generic unexpected-error string is shown.
     */
    fun resolveTitle(context: Context) = title ?: context.getString(titleRes ?: R.string.error_unexpected)
}
