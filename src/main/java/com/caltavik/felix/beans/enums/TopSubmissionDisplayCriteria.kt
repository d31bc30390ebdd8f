/*
 * Criteria for when top submissions are displayed, parsed by exact name.
 */
package com.caltavik.felix.beans.enums

enum class TopSubmissionDisplayCriteria {
    AFTER_SUBMISSION,
    ALWAYS,
    NEVER,
    NONE;

    companion object {
        /**
         * Returns null rather than NONE when no name matches, so callers must handle null.
         */
        fun from(raw: String): TopSubmissionDisplayCriteria? {
            return entries.firstOrNull { it.name == raw }
        }
    }
}
