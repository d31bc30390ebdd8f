package com.caltavik.android.beans.responses

import kl.c_2

/**
 * All fields are nullable. pptUrl is the only mutable field, and type is private.
 */
data class TopSubmissionMedia(
    @c_2("videoUrl")
    val videoUrl: String? = null,

    @c_2("audioUrl")
    val audioUrl: String? = null,

    @c_2("pptUrl")
    var pptUrl: String? = null,

    @c_2("type")
    private val type: Int? = null
)
