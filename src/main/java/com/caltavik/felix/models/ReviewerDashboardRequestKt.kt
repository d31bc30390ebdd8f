/*
 * Reports whether a coaching dashboard request sets no user, coaching or competency filter.
 */
@file:JvmName("ReviewerDashboardRequestKt")

package com.caltavik.felix.models

fun ReviewerDashboardCoachingRequest.isFilterEmpty() : Boolean {
    return userIds.isEmpty()
           && coachingIds.isEmpty()
           && competencyIds.isEmpty()
}
