/*
 * Completion outcomes, parsed by exact case-sensitive name with NONE as the fallback.
 */
package com.caltavik.felix.lapps.beans

enum class CompletionState {
    SKIPPED,
    CORRECT,
    PARTIAL_CORRECT,
    WRONG,
    NONE;

    companion object {
        fun from(findValue: String): CompletionState = values().find { it.name == findValue } ?: NONE
    }
}
