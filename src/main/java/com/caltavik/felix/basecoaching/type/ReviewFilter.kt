package com.caltavik.felix.basecoaching.type

import m9.q0_2

/**
 * Only mandatory has a default, so all four lists must be passed.
 */
data class ReviewFilter(
    val entityState: List<CoachingEntityState>,
    val userIds: List<String>,
    val moduleType: List<Int>,
    val moduleId: List<String>,
    val mandatory: q0_2<Boolean> = q0_2.a_2.b,
)
