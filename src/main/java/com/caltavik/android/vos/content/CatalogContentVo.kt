/*
 * Holds one catalog content item as an IContentVO that always reports LO_SYNDICATE as its type.
 * Score, state and completion are nullable and mutable; the value getters turn null into zero or
 * NONE, and display scores and completion are computed by ContentScores from this object.
 */
package com.caltavik.android.vos.content

import app.quiz.score.ContentScores
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.IContentVO

data class CatalogContentVo(
        override val id: String,
        override val maxScore: Int?,
        override var score: Int?,
        override var state: WelbeTraState?,
        override var completionState: CompletionState?,
        val skills: String,
        val ssoLaunchUrl: String,
        val authors: String,
        val webLaunchUrl: String,
        val topics: String,
        val level: String,
        val thumbnail: String,
        val catalogType: String,
        val title: String,
        val description: String,
        val subjects: String,
        val timeToComplete: Int,
        val publishedAt: Long,
        val welbeTraId: String,
) : IContentVO {
    override val welbeTraType: WelbeTraType
        get() {
            return WelbeTraType.LO_SYNDICATE
        }
    /**
     * A null completionState reads as CompletionState.NONE, so callers of this getter never get
     * null.
     */
    override val loCompletionState: CompletionState
        get() = this.completionState ?: CompletionState.NONE
    override val loState: WelbeTraState
        get() = this.state ?: WelbeTraState.NONE
    override val maxScoreValue: Int
        get() = this.maxScore ?: 0
    override val scoreValue: Int
        get() = this.score ?: 0
    /**
     * ContentScores gets the whole object on every read, so a later change to score or state shows
     * up in the next display value.
     */
    override val displayMaxScoreValue: Int
        get() = ContentScores.getMaxScore(this)
    override val displayScoreValue: Int
        get() = ContentScores.getScore(this)
    override fun isCompleted(): Boolean {
        return ContentScores.isCompleted(this)
    }
}
