/*
 * Media content value carrying score, state and completion fields, a play sequence, CMI data,
 * original and processed paths, a preview URL and a mobile SCORM mode. It passes its optional
 * learning-object type to MediaVo, which derives welbeTraType from it. The nullable fields are
 * read through getters that fall back to NONE, 0 or an empty list.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.database.enums.MobileScormMode

class ScormContentVo(
    id: String,
    type: MediaType,
    title: String,
    size: Long,
    contentParts: Int,
    override var score: Int?,
    override val maxScore: Int?,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
    var playSequence: List<PlaySequence>?,
    val isScormEngine: Boolean,
    var cmi: String?,
    val originalPath: String,
    val processedPath: String,
    val previewUrl: String?,
    private var loType: WelbeTraType?,
    val mobileScormMode: MobileScormMode?
) : MediaVo(id, type, title, size, contentParts,loType) {
    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE
    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE
    override val maxScoreValue: Int
        get() = maxScore ?: 0
    override val playSequenceValue: List<PlaySequence>
        get() = playSequence ?: emptyList()
    override val scoreValue: Int
        get() = score ?: 0

    /**
     * Returns false no matter what state or completionState hold.
     */
    override fun isCompleted(): Boolean =
        false

    /**
     * These fields are fixed empty strings; only archiveType can be reassigned.
     */
    val userId = ""
    val userName = ""
    var archiveType = ""
    val accessToken = ""
    val deviceId = ""
    val cname = ""
}
