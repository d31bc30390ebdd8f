/*
 * Parses answer-reveal levels by exact name; a null or unmatched string yields NONE.
 */
package com.caltavik.felix.beans.enums

enum class RevealAnswerLevel {
    NEVER,
    ALWAYS,
    AFTER_ATTEMPTS_EXHAUST,
    NONE;

    companion object {
        fun from(value: String?): RevealAnswerLevel {
            return entries.firstOrNull { it.name == value } ?: NONE
        }
    }
}
