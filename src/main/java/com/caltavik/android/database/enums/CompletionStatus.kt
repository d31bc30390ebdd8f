/*
 * Pass or fail outcome; from compares exact, case-sensitive constant names, so "pass" yields NONE.
 */
package com.caltavik.android.database.enums

enum class CompletionStatus {
    PASS, FAIL, NONE;

    companion object {
        fun from(findValue: String): CompletionStatus {
            values().forEach {
                if (it.name == findValue)
                    return it
            }
            return NONE
        }
    }
}
