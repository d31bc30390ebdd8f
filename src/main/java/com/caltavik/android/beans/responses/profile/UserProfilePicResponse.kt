/*
 * Wraps an optional profile picture URL; two instances are equal when their URLs match, including
 * when both are null, and a null URL hashes to zero.
 */
package com.caltavik.android.beans.responses.profile

class UserProfilePicResponse(url: String? = null) {
    var url: String? = url
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfilePicResponse) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UserProfilePicResponse(url=$url)"
    }
}
