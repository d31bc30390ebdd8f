/*
 * Image media value with processed paths at three sizes, a parent media id and a local path,
 * reporting fixed learning-object defaults. The maxScore is 0, and state and completionState start
 * at NONE but can be reassigned, with the non-null getters falling back to NONE or 0.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.RecyclerRowItem

/**
 * No learning object type is passed on, so welbeTraType is always LO_LEARNING_CONTENT.
 */
class ImageVo(
    id: String,
    type: MediaType,
    title: String,
    size: Long,
    contentParts: Int,
    val processedPath: String?,
    val processedPathMid: String?,
    val processedPathHigh: String?,
    val parentMediaId: String?,
    val localPath: String?
) : MediaVo(id, type, title, size, contentParts), RecyclerRowItem<String> {
    override val maxScore: Int? = 0
    /**
     * Initialised after maxScore, so it starts at 0.
     */
    override var score: Int? = maxScore
    override var state: WelbeTraState? = WelbeTraState.NONE
    override var completionState: CompletionState? = CompletionState.NONE
    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE
    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE
    override val maxScoreValue: Int
        get() = maxScore ?: 0
    /**
     * Always empty, so getContentPartFromPlaySequence returns 0 for plain images.
     */
    override val playSequenceValue: List<PlaySequence>
        get() = emptyList()
    override val scoreValue: Int
        get() = score ?: 0
    /**
     * The RecyclerRowItem row key is the media id.
     */
    override val itemId: String
        get() = id

}
