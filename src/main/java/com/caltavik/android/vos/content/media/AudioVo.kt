/*
 * Audio media item built on MediaVo, carrying mp3 and local file paths. Unlike AlbumVo, state and
 * completion are not constructor inputs. They start at NONE and can be reassigned later. Non-null
 * accessors fall back to NONE, 0 or an empty list.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType

class AudioVo(id: String,
              type: MediaType,
              title: String,
              duration: Long,
              order: Int,
              val mp3Path: String?,
              private val contentPartsInMillis: Int?,
              var playSequence: List<PlaySequence>?,
              override var score: Int?,
              override val maxScore: Int?,
              val localPath: String?,
              private var loType: WelbeTraType?) : MediaVo(id, type, title, duration, order, loType) {

    /**
     * This defaults to NONE and is nullable. If it is set to null, loState still reports NONE.
     */
    override var state: WelbeTraState? = WelbeTraState.NONE
    override var completionState: CompletionState? = CompletionState.NONE
    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE
    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE
    /**
     * A missing maxScore reads as 0, and scoreValue below follows the same rule.
     */
    override val maxScoreValue: Int
        get() = maxScore ?: 0

    override val playSequenceValue: List<PlaySequence>
        get() = playSequence ?: emptyList()

    override val scoreValue: Int
        get() = score ?: 0
}
