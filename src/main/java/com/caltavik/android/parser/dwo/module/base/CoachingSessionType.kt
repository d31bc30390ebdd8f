/*
 * Coaching session kinds, where from maps an exact name to its constant.
 */
package com.caltavik.android.parser.dwo.module.base

enum class CoachingSessionType {
    SINGLE,
    MULTIPLE;

    companion object {
        fun from(findValue: String): CoachingSessionType {
            // The match is case-sensitive, so any unmatched string, such as "multiple", gives
            // SINGLE.
            return CoachingSessionType.values().find { it.name == findValue } ?: SINGLE
        }
    }
}
