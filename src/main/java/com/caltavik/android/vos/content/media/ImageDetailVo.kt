/*
 * Describes an image with its three processed paths, parent media id and local path, and adds
 * learning-object scoring and state on top of MediaVo. Nullable score, maxScore, state and
 * completionState are read through non-null getters that fall back to NONE or 0. The playSequence
 * feeds MediaVo's content-part sum. The short constructor passes empty strings for the mid and
 * high paths and the local path, and it keeps the default scoring, state and type.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.RecyclerRowItem

/**
 * A null loType is passed to MediaVo, where welbeTraType falls back to LO_LEARNING_CONTENT.
 */
class ImageDetailVo constructor(
    id: String,
    type: MediaType,
    title: String,
    size: Long,
    contentParts: Int,
    val processedPath: String?,
    val processedPathMid: String?,
    val processedPathHigh: String?,
    val parentMediaId: String?,
    override var score: Int? = 0,
    override val maxScore: Int? = 0,
    override var state: WelbeTraState? = WelbeTraState.NONE,
    override var completionState: CompletionState? = CompletionState.NONE,
    val localPath: String?,
    private var loType: WelbeTraType? = null,
) :
    MediaVo(id, type, title, size, contentParts, loType), RecyclerRowItem<String> {
    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE
    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE
    override val maxScoreValue: Int
        get() = maxScore ?: 0
    /**
     * Null until assigned; while it is null, playSequenceValue is empty and
     * getContentPartFromPlaySequence returns 0.
     */
    var playSequence: List<PlaySequence>? = null
    override val playSequenceValue: List<PlaySequence>
        get() = playSequence ?: emptyList()
    override val scoreValue: Int
        get() = score ?: 0

    constructor(
        id: String,
        type: MediaType,
        title: String,
        size: Long,
        contentParts: Int,
        processedPath: String?,
        parentMediaId: String?
    ) : this(
        id,
        type,
        title,
        size,
        contentParts,
        processedPath,
        "",
        "",
        parentMediaId,
        localPath = ""
    )

    /**
     * The RecyclerRowItem row key is the media id.
     */
    override val itemId: String
        get() = id
}
