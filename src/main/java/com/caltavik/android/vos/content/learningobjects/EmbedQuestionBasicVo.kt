package com.caltavik.android.vos.content.learningobjects

/**
 * Built by WelbeTraDetailVo; a null subtype or title arrives as an empty string.
 */
data class EmbedQuestionBasicVo(
    val contentFileType: String,
    val contentFileId: String,
    val contentFileName: String
)
