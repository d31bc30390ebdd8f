/*
 * Picks a display name by priority: username, then first name, then last name, else an empty
 * string; blank values are skipped.
 */
package com.caltavik.felix

fun getDisplayName(username: String?, firstName: String?, lastName: String?): String {
    return when {
        !username.isNullOrBlank() -> username.trim()
        // Only the username is trimmed; first and last names come back as given.
        !firstName.isNullOrBlank() -> firstName
        !lastName.isNullOrBlank() -> lastName
        else -> { "" }
    }
}
