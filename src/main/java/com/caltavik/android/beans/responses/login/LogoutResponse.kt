/*
 * A logout result whose success flag defaults to false and can be set only inside the class.
 * Equality and hash depend on that flag alone, so the hash is 1 or 0.
 */
package com.caltavik.android.beans.responses.login

class LogoutResponse {
    var success: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LogoutResponse) return false

        if (success != other.success) return false

        return true
    }

    override fun hashCode(): Int {
        return if (success) 1 else 0
    }

    override fun toString(): String {
        return "LogoutResponse(success=$success)"
    }
}
