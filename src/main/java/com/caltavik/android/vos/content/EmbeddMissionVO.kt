/*
 * Wraps an embedded mission item as an IContentVO that always reports LO_EMBED as its type. Its
 * mutable score and state may be null; the value getters turn null into zero or
 * WelbeTraState.NONE, while display scores and the completion check are recomputed by
 * ContentScores on every read.
 */
package com.caltavik.android.vos.content

import app.quiz.score.ContentScores
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.EmbeddWelbeTraState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.IContentVO

class EmbeddMissionVO(
    override val id: String,
    override val maxScore: Int?,
    override var score: Int?,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
    val embedLoStatus: EmbeddWelbeTraState,
    val title: String,
    private val embedEntityType: Int,
    val embedEntityId: String,
    val embedUrl: String
) : IContentVO {

    override val welbeTraType: WelbeTraType
        get() {
            return WelbeTraType.LO_EMBED
        }

    /**
     * Only state feeds loState; embedLoStatus is a separate field and is not read here.
     */
    override val loState: WelbeTraState
        get() = this.state ?: WelbeTraState.NONE

    override val maxScoreValue: Int
        get() = this.maxScore ?: 0

    override val scoreValue: Int
        get() = this.score ?: 0

    override val displayMaxScoreValue: Int
        get() = ContentScores.getMaxScore(this)

    override val displayScoreValue: Int
        get() = ContentScores.getScore(this)

    override fun isCompleted(): Boolean {
        return ContentScores.isCompleted(this)
    }
}
