/*
 * Wraps a MediaVo as an attachment row in a recycler list with fixed progress: a zero score and
 * maximum, NONE state and completion, and an empty play sequence. The nullable properties are
 * exposed through non-null getters that fall back to the same defaults.
 */
package com.caltavik.android.vos

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.content.media.MediaVo

class AttachmentItem(
    id: String,
    type: MediaType,
    title: String,
    size: Long,
    contentParts: Int) : MediaVo(id, type, title, size, contentParts), RecyclerRowItem<String> {

    override val maxScore: Int? = 0

    /**
     * This initializer depends on maxScore being declared above it. Property initializers run in
     * declaration order, so swapping the two would start score as null.
     */
    override var score: Int? = maxScore

    override var state: WelbeTraState? = WelbeTraState.NONE

    override var completionState: CompletionState? = CompletionState.NONE

    /**
     * Falls back to NONE if completionState has been set to null.
     */
    override val loCompletionState: CompletionState get() {
        return completionState ?: CompletionState.NONE
    }

    override val loState: WelbeTraState get() {
        return state ?: WelbeTraState.NONE
    }

    override val maxScoreValue: Int get() {
        return maxScore ?: 0
    }
    override val itemId: String get() {
        return id
    }

    override val playSequenceValue: List<PlaySequence> get() {
        return emptyList()
    }

    override val scoreValue: Int get() {
        return score ?: 0
    }

    /**
     * Copies id, type, title, size and contentParts from an existing MediaVo into a new attachment
     * row.
     */
    constructor(mediaVo: MediaVo) : this(mediaVo.id, mediaVo.type, mediaVo.title, mediaVo.size, mediaVo.contentParts)
}
