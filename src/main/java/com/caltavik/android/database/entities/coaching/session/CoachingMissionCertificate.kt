/*
 * Holds a certificate path and its expiry time, read by Gson from the JSON keys signedCertPath and
 * expiryTime. Two instances are equal when both fields match.
 */
package com.caltavik.android.database.entities.coaching.session

import com.google.gson.annotations.SerializedName

class CoachingMissionCertificate(
    @SerializedName("signedCertPath")
    val path: String?,
    @SerializedName("expiryTime")
    val expiryTime: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachingMissionCertificate) return false

        if (path != other.path) return false
        if (expiryTime != other.expiryTime) return false

        return true
    }

    /**
     * A null path starts the hash at 0; the expiry time's hash is then added after multiplying by
     * 31.
     */
    override fun hashCode(): Int {
        var result = path?.hashCode() ?: 0
        result = 31 * result + expiryTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoachingMissionCertificate(path=$path, expiryTime=$expiryTime)"
    }
}
