/*
 * Holds one document-type media item and passes its id, type, title, size, part count and optional
 * learning-object type up to MediaVo. Score, state and completion state are mutable, so progress
 * can be written back after construction. The overridden getters read these nullable fields on
 * every access and substitute NONE, 0 or an empty list.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType

/**
 * state and completionState default to NONE rather than null, but a caller can still pass or
 * assign null.
 */
data class DocVo(
    override val id: String,
    override val type: MediaType,
    override val title: String,
    override val size: Long,
    override val contentParts: Int,
    override val maxScore: Int?,
    val docUrl: String?,
    private val docThumbUrl: String?,
    override var score: Int?,
    val playSequence: List<PlaySequence>?,
    val localPath: String?,
    private val responsivePDFStatus: String?,
    val responsivePDFUrl: String?,
    val responsivePDFCloudFrontPolicy: String?,
    val responsivePDFCloudFrontSignature: String?,
    val responsivePDFCloudFrontKey: String?,
    private val loType: WelbeTraType? = null,
    override var state: WelbeTraState? = WelbeTraState.NONE,
    override var completionState: CompletionState? = CompletionState.NONE,
) : MediaVo(
    id = id,
    type = type,
    title = title,
    size = size,
    contentParts = contentParts,
    mediaLOType = loType
) {

    /**
     * Computed on each read, so a later assignment to state shows up here without rebuilding the
     * object.
     */
    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE

    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE

    /**
     * A missing maxScore becomes 0, e.g. maxScore null with score 7 gives maxScoreValue 0 and
     * scoreValue 7.
     */
    override val maxScoreValue: Int
        get() = maxScore ?: 0

    override val scoreValue: Int
        get() = score ?: 0

    override val playSequenceValue: List<PlaySequence>
        get() = playSequence ?: emptyList()
}
