/*
 * Maps UserDto objects into database User rows, picking a profile picture from two DTO fields and
 * putting empty strings in place of a missing name or state.
 */
package com.caltavik.felix.datasource.mappers

import com.caltavik.felix.database.user.User
import com.caltavik.felix.datasource.dto.UserDto

fun UserDto.getUserPic() : String {
    // pic wins unless it is null or empty; otherwise profilePic is used, and if that is null too
    // the result is an empty string.
    return if(this.pic.isNullOrEmpty()) {
        this.profilePic ?: ""
    } else {
        this.pic
    }
}

fun List<UserDto>.mapToDBO() : List<User> {
    return map {
        it.toDBO()
    }
}

fun UserDto.toDBO(): User {
    return User(
        id = this.id,
        displayName = this.name ?: "",
        email = this.email,
        pic = this.getUserPic(),
        state = this.state?.current ?: "",
        username = this.username
    )
}
