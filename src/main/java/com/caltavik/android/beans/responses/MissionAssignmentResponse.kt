package com.caltavik.android.beans.responses

import kl.c_2

/**
 * This has the same shape as JitResponse, but seriesId is private, so only entityId is readable.
 */
data class MissionAssignmentResponse(
    @c_2("gameId")
    val entityId: String,

    @c_2("seriesId")
    private val seriesId: String
)
