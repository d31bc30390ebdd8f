/*
 * Value object that pairs a current SessionState with an optional previous state and an Int
 * timestamp, and only current is readable from outside. Equality and hashCode cover all three
 * fields, so two objects with the same states but different timestamps are unequal.
 */
package com.caltavik.android.parser.dwo.module.base

import com.caltavik.android.parser.dwo.coaching.session.SessionState

class SessionStateObj(val current: SessionState, private val prev: SessionState?, private val timestamp: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionStateObj) return false

        if (current != other.current) return false
        if (timestamp != other.timestamp) return false
        return prev == other.prev
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + timestamp
        result = 31 * result + (prev?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SessionStateObj(current=$current, timestamp=$timestamp, prev=$prev)"
    }
}
