@file:JvmName("ManagerLabels")

package app.media

import app.util.HtmlUtils
import com.caltavik.android.database.entities.user.ManagerDetails

/**
 * Builds the manager label: the name followed by the username/email text in parentheses,
 * or only the parenthesized text when the name is blank.
 */
fun ManagerDetails.displayNameWithEmail(): String {
    val username = HtmlUtils.firstNonBlank(
        this.username, this.email
    )
    // A blank name drops the name and its space, giving "(text)" rather than " (text)".
    return if (name.isNullOrBlank()) "($username)"
    else "$name ($username)"
}
