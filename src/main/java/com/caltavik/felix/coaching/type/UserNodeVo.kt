/*
 * Exposes the GraphQL interface type named UserNodeVo through a companion constant.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.InterfaceType


class UserNodeVo {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("UserNodeVo").build()
    }
}
