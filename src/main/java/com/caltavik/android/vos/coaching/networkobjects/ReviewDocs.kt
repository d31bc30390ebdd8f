package com.caltavik.android.vos.coaching.networkobjects

import kl.c_2

/**
 * All three fields are required and non-null, unlike the nullable fields elsewhere.
 */
data class ReviewDocs(
        @c_2("object")
        val id: String,
        val title: String,
        val type: Int)
