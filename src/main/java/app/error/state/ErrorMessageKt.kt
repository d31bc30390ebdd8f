/*
 * Builds a new plain ErrorMessage from a receiver, replacing only the fields given non-null
 * arguments.
 */
package app.error.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import callback.Callback

/**
 * Null means keep the receiver's value, so no field can be cleared; the result drops subclass data
 * such as NoInternetWithAction's code.
 */
fun ErrorMessage.copy(
    @DrawableRes iconRes: Int? = null,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    actionText: String? = null,
    @StringRes actionTextRes: Int? = null,
    action: Callback? = null,
    @StringRes descriptionRes: Int? = null,
    description: String? = null
) = ErrorMessage(
    iconRes = iconRes ?: this.iconRes,
    title = title ?: this.title,
    titleRes = titleRes ?: this.titleRes,
    actionText = actionText ?: this.actionText,
    actionTextRes = actionTextRes ?: this.actionTextRes,
    action = action ?: this.action,
    descriptionRes =  descriptionRes ?: this.descriptionRes,
    description = description
)
