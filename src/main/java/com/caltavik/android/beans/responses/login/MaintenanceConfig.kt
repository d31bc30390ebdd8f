/*
 * Holds a maintenance window, where the JSON keys startDate and endDate fill startTime and
 * endTime, plus a message and a status URL. Equality, hash and text cover all four fields.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

class MaintenanceConfig {

    /**
     * The implicit no-argument constructor runs this initializer, so a missing key leaves 0.
     */
    @SerializedName("startDate")
    var startTime: Long = 0
        private set

    @SerializedName("endDate")
    var endTime: Long = 0
        private set
    lateinit var message: String
        private set
    lateinit var statusUrl: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MaintenanceConfig) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (message != other.message) return false
        if (statusUrl != other.statusUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + statusUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "MaintenanceConfig(" +
            "startTime=$startTime, " +
            "endTime=$endTime, message=$message, " +
            "statusUrl=$statusUrl)"
    }
}
