/*
 * Review-flow states; from returns the constant whose name matches exactly, and NONE for any other
 * string, including lowercase.
 */
package com.caltavik.android.database.enums

enum class EmbeddWelbeTraState {
    STARTED, AWAIT_REVIEW, PASSED, FAILED, NONE;

    companion object {
        fun from(findValue: String): EmbeddWelbeTraState {
            values().forEach {
                if (it.name == findValue)
                    return it
            }
            return NONE
        }
    }
}
