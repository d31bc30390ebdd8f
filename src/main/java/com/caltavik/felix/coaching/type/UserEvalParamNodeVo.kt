/*
 * Describes the GraphQL object type UserEvalParamNodeVo. Its descriptor lists four interface types
 * and reads their companion type values during initialization.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class UserEvalParamNodeVo {
    companion object {
        val type: ObjectType =
            ObjectType.Builder(
                "UserEvalParamNodeVo",
            ).interfaces(listOf(UserEntityBaseVo.type, UserEntitySessionBaseVo.type, UserEvaluationNodeVo.type, UserNodeVo.type)).build()
    }
}
