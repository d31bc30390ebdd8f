/*
 * Exposes the GraphQL object type named UserMeta through a companion constant.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class UserMeta {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserMeta").build()
    }
}
