/*
 * Exposes the GraphQL object type named UserReviewerEntitySessionVo through a companion constant.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class UserReviewerEntitySessionVo {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserReviewerEntitySessionVo").build()
    }
}
