/*
 * Wraps a current EntityState, mapped from the JSON key current through Gson's SerializedName,
 * plus a private timestamp. The timestamp is used only in equality, hashing and toString.
 */
package com.caltavik.android.parser.dwo.module

import com.caltavik.android.database.enums.EntityState
import com.google.gson.annotations.SerializedName

class State {
    @SerializedName("current")
    lateinit var current: EntityState
        private set

    /**
     * No outside code can read or write it, and it stays 0 unless assigned inside the class.
     */
    private var timestamp: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is State) return false

        if (current != other.current) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "State(current=$current, timestamp=$timestamp)"
    }

}
