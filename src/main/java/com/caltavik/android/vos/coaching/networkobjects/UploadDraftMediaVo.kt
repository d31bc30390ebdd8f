package com.caltavik.android.vos.coaching.networkobjects

import kl.c_2

/**
 * mediaId is private, so only title and type are readable outside.
 */
data class UploadDraftMediaVo(
        @c_2("object")
        private val mediaId: String,
        val title: String,
        val type: Int)
