/*
 * Converts a coaching user fragment into a stored User, replacing a null name or picture with an
 * empty string and always leaving state empty.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.coaching.fragment.CoachingUser
import com.caltavik.felix.database.user.User

fun CoachingUser.toDBO(): User {
    return User(
        id = this.id,
        displayName = this.name ?: "",
        email = this.email,
        username = this.userName,
        pic = this.pic ?: "",
        state = ""
    )
}
