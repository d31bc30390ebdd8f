/*
 * Builds up to two uppercase initials from the first candidate name that yields any, using the
 * first character of each space-separated word.
 */
package com.caltavik.felix.utils

import com.caltavik.felix.core.logging.Logger

fun getInitial(vararg values: String?): String {
    var result = ""
    // Returns the first non-blank result. With no values, or none non-blank, the last computed
    // result comes back.
    for (name in values) {
        result = getInitials(name)
        if (!result.isBlank()) {
            return result
        }
    }
    return result
}

private fun getInitials(name: String?): String {
    var char: Char
    var initials = ""
    if (name != null) {
        val split = name.split(" ")
        var tempInitials = ""
        initials = try {
            for (word: String in split) {
                if (word.isNotEmpty()) {
                    char = word[0]
                    tempInitials = "$tempInitials$char"
                }
            }
            // Example: "ann marie smith" collects "ams" and returns "AM".
            tempInitials.take(2).uppercase()
        } catch (e: Exception) {
            Logger.e("Error while generating initials: ", e.toString())
            tempInitials
        }
    }
    return initials
}
