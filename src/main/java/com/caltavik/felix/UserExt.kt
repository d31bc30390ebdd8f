/*
 * Takes the first letter of each space-separated word of the name, keeps the first two, and
 * uppercases them.
 */
package com.caltavik.felix

import com.caltavik.felix.database.user.User

fun User.getInitials(): String {
    var initials = ""
    val userFullName = getDisplayName(displayName, username, email)

    val nms = userFullName.split(" ")
    nms.forEach {
        // Skips the empty pieces that repeated or edge spaces leave, so "ann  lee" still gives
        // "AL".
        if (it.isNotEmpty()) {
            initials += it[0]
        }
    }
    return initials.take(2).uppercase()
}
