package com.caltavik.android.vos.content.quiz

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType

/**
 * A learning object's content as its player scores it: the raw score, state and completion that
 * the player sets, and the non-null values read from them (a missing score reads 0, a missing
 * state NONE).
 */
interface IContentVO {
    val id: String?
    val welbeTraType: WelbeTraType

    /**
     * The most the content can score; null when it is not scored.
     */
    val maxScore: Int?
        get() = null

    var score: Int?
    var state: WelbeTraState?
    var completionState: CompletionState?

    val loState: WelbeTraState
    val maxScoreValue: Int
    val scoreValue: Int

    val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE

    /**
     * The scores shown to the learner; the raw values unless the content shows others.
     */
    val displayMaxScoreValue: Int
        get() = maxScoreValue

    val displayScoreValue: Int
        get() = scoreValue

    fun isCompleted(): Boolean = loState == WelbeTraState.COMPLETED
}
