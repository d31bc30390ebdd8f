/*
 * Exposes the GraphQL object type named UserReviewerScheduleInfo through a companion constant.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class UserReviewerScheduleInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserReviewerScheduleInfo").build()
    }
}
