/*
 * Topic progress states, parsed by exact name, with NONE for any unmatched string.
 */
package com.caltavik.android.database.enums

enum class TopicState {

    LOCKED,
    IN_PROGRESS,
    COMPLETED,
    NONE;
    companion object {
        fun from(findValue: String): TopicState = TopicState.values().firstOrNull { v -> v.name == findValue } ?: NONE
    }

}
