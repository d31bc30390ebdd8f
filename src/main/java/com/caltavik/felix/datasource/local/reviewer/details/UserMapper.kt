/*
 * Maps six query columns to a User. actionLevels is passed fourth, ahead of pic and state, to
 * match the User constructor order.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.beans.user.User

object UserMapper : (String, String, String?, String, String, String?) -> User {
    override fun invoke(
        id: String,
        userName: String,
        avatar: String?,
        pic: String,
        state: String,
        actionLevels: String?
    ): User {
        return User(
            id,
            userName,
            avatar,
            actionLevels,
            pic,
            state
        )
    }
}
