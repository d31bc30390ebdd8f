/*
 * Holds the GraphQL object type descriptor for UserEvalParamNodeVoMap, which declares no
 * interfaces.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class UserEvalParamNodeVoMap {
    companion object {
        val type: ObjectType =
            ObjectType.Builder(
                "UserEvalParamNodeVoMap",
            ).build()
    }
}
