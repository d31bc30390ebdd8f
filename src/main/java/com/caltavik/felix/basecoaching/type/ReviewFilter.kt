/*
 * Carries review filter input; mandatory defaults to Optional.Absent, so the field is omitted
 * rather than sent as null.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.Optional


data class ReviewFilter(
    val entityState: List<CoachingEntityState>,
    val userIds: List<String>,
    val moduleType: List<Int>,
    val moduleId: List<String>,
    val mandatory: Optional<Boolean?> = Optional.Absent,
)
