/*
 * Pairs users with sessions; both lists are nullable, defaulting to null.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.database.user.User

data class EntitySessions(
    var users: List<User>? = null,
    var sessions: List<OlderSession>? = null
)
