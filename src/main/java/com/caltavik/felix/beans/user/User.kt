/*
 * Holds a user's profile fields as an immutable value, with equality and hashing written out by
 * hand so that two users with the same id, names, email and state compare equal whatever their
 * pic. The extension at the end resolves a label for the user by handing its displayName, username
 * and email, in that order, to the imported learnerDisplayName function.
 */
package com.caltavik.felix.beans.user

import com.caltavik.felix.getDisplayName as learnerDisplayName

data class User(
    val id: String,
    val displayName: String?,
    val email: String?,
    val username: String?,
    val pic: String,
    val state: String
) {
    // pic is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of any subclass never equals a plain User.
        if (javaClass != other?.javaClass) return false

        other as User

        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (email != other.email) return false
        if (username != other.username) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Null fields add 0 before the next multiply by 31, so nulls still change the
        // position-weighted sum.
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }
}

fun User.getDisplayName() =
    learnerDisplayName(
        displayName,
        username,
        email
    )
