/*
 * Album media item built on MediaVo. It keeps nullable score, state, completion and play-sequence
 * values from its constructor. Each is exposed through a non-null accessor that falls back to
 * NONE, 0 or an empty list. Its images are attached after construction.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType

class AlbumVo(id: String,
              type: MediaType,
              title: String,
              duration: Long,
              order: Int,
              var playSequence: List<PlaySequence>?,
              override var score: Int?,
              override val maxScore: Int?,
              override var state: WelbeTraState?,
              override var completionState: CompletionState?,
              private var loType: WelbeTraType?) : MediaVo(id, type, title, duration, order, loType) {
    /**
     * This is not a constructor parameter, so it stays empty until a caller assigns it.
     */
    var images: List<ImageVo> = emptyList()
    /**
     * A null completionState reads as NONE, so readers never see null.
     */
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
}
