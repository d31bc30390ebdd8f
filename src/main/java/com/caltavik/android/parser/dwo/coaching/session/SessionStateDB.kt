/*
 * Holds a current and a previous state name as plain strings plus a Long timestamp. SerializedName
 * fixes the Gson field names, so renaming a property does not change its JSON key.
 */
package com.caltavik.android.parser.dwo.coaching.session

import com.google.gson.annotations.SerializedName

class SessionStateDB(
    @SerializedName(value = "current")
    val current: String?,
    @SerializedName(value = "prev")
    val prev: String?,
    @SerializedName(value = "timestamp")
    val timestamp: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionStateDB) return false

        if (current != other.current) return false
        if (prev != other.prev) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Both names may be null and then add 0 to the hash. SessionState.from and fromState take
        // only a non-null String and fail on names that match no constant.
        var result = current?.hashCode() ?: 0
        result = 31 * result + (prev?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionStateDB(current=$current, prev=$prev, timestamp=$timestamp)"
    }
}
