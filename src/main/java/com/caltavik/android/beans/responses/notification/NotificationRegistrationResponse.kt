/*
 * Holds the status string of a notification registration reply; equality, hash and text form all
 * read that field, so each throws if it is called before status is set.
 */
package com.caltavik.android.beans.responses.notification

class NotificationRegistrationResponse {
    lateinit var status: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationRegistrationResponse) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }


    override fun toString(): String {
        return "NotificationRegistrationResponse(status=$status)"
    }


}
