package com.caltavik.android.vos.content.quiz.label

import com.caltavik.android.database.entities.content.LabelMatch
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.QuizWithOptions

/**
 * A match-the-label quiz with the learner's attempts; its options are set once they are loaded.
 */
data class LabelVo(
    override val id: String,
    val entityId: String,
    override val maxScore: Int?,
    val mediaId: String?,
    val type: WelbeTraType,
    override var score: Int?,
    override var state: WelbeTraState?,
    var wrongAttempts: List<LabelMatch>?,
    var correctAttempts: List<LabelMatch>?,
    var allAttempts: List<LabelMatch>?,
    val numWrong: Int?,
    val defaultMaxWrong: Int,
    val numLifelines: Int,
    val wrongAttemptPenalty: Int,
    val quesText: String?,
    override var completionState: CompletionState?,
    var shuffleList: List<Int>?,
    var visitLater: Boolean?,
    var visited: Boolean,
    val hintUsed: Boolean?
) : QuizWithOptions {

    var options: List<TextLabelOptionVo> = emptyList()

    /** The rows shown, built from options and attempts by a LabelProcessor. */
    var labelItems: List<LabelItem>? = null

    /** Whether the scored answer has completed the quiz. */
    fun isAnswered(): Boolean = loState == WelbeTraState.COMPLETED

    /** Whether the latest match of the current attempt was wrong. */
    var isCurrentAttemptWrong: Boolean = false

    override val welbeTraType: WelbeTraType
        get() = type

    override val hintUsedValue: Boolean
        get() = hintUsed ?: false

    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE

    override val maxScoreValue: Int
        get() = maxScore ?: 0

    override val scoreValue: Int
        get() = score ?: 0

    override val optionsCount: Int
        get() = options.size

    // Every pair has one right match.
    override val totalCorrectAnswersCount: Int
        get() = options.size

    override val correctAttemptsCount: Int
        get() = correctAttempts?.size ?: 0

    override val consumedWrongAttemptsCount: Int
        get() = wrongAttempts?.size ?: 0

    // A missing or zero numWrong falls back to defaultMaxWrong.
    override val allowedWrongAttemptCount: Int
        get() = numWrong?.takeIf { it != 0 } ?: defaultMaxWrong
}
