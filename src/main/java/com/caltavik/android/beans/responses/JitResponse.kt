package com.caltavik.android.beans.responses

import kl.c_2

/**
 * entityId carries the gameId annotation, and both fields are required non-null strings.
 */
data class JitResponse(
    @c_2("gameId")
    val entityId: String,

    @c_2("seriesId")
    val seriesId: String
)
