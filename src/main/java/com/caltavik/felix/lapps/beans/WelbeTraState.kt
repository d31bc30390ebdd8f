/*
 * Progress states, parsed by exact case-sensitive name with NONE as fallback; only COMPLETED
 * reports isCompleted.
 */
package com.caltavik.felix.lapps.beans

enum class WelbeTraState {
    NOT_STARTED, STARTED, IN_PROGRESS, COMPLETED, NONE;

    val isCompleted get() = this == COMPLETED

    companion object {

        fun from(findValue: String): WelbeTraState = values().find { it.name == findValue } ?: NONE
    }
}
