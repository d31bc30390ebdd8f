/*
 * Answer outcome states; from returns the constant whose name matches exactly and
 * case-sensitively, and NONE otherwise.
 */
package com.caltavik.android.database.enums

enum class CompletionState {
    SKIPPED, CORRECT, PARTIAL_CORRECT, WRONG, NONE;

    companion object {
        fun from(findValue: String): CompletionState {
            values().forEach {
                if (it.name == findValue)
                    return it
            }
            return NONE
        }
    }
}
