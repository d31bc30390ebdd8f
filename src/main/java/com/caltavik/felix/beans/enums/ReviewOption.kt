/*
 * Review actions whose string value equals the constant name; from parses such a name.
 */
package com.caltavik.felix.beans.enums

enum class ReviewOption(val value: String) {
    ViewOlderReviews("ViewOlderReviews"),
    CloseCoachingSession("CloseCoachingSession"),
    ReopenCoachingSession("ReopenCoachingSession");

    companion object {
        fun from(value: String): ReviewOption? {
            return try {
                // valueOf throws IllegalArgumentException on an unknown name, which the catch
                // below turns into null.
                ReviewOption.valueOf(value)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
