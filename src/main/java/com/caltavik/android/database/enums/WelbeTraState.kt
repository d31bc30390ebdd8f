/*
 * Progress states; from returns NONE for unmatched names, and only COMPLETED satisfies
 * isCompleted, not STARTED or IN_PROGRESS.
 */
package com.caltavik.android.database.enums

enum class WelbeTraState {
    NOT_STARTED, STARTED, IN_PROGRESS, COMPLETED,NONE;

    fun isCompleted(): Boolean {
        return this == COMPLETED
    }

    companion object {
        fun from(findValue: String): WelbeTraState {
            values().forEach {
                if (it.name == findValue)
                    return it
            }
            return NONE
        }
    }
}
