package com.caltavik.android.vos.content.quiz

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType

/**
 * A typed-answer quiz: the exact answer and its accepted variants, and the learner's attempts.
 */
data class TextAnswerVO(
    override val id: String,
    val entityId: String,
    override val maxScore: Int?,
    override var score: Int?,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
    var wrongAttempts: List<String>?,
    var correctAttempt: String?,
    var lastAttempt: String?,
    val exactAnswer: String?,
    val isIncludeVariant: Boolean?,
    val variantAnswers: List<String>?,
    val accuracy: Int?,
    val numLifelines: Int,
    val numWrong: Int?,
    val defaultMaxWrong: Int,
    val wrongAttemptPenalty: Int,
    val quesText: String?,
    var currentAttempt: String?,
    var visitLater: Boolean?,
    var visited: Boolean?,
    val hintUsed: Boolean?
) : IQuizVO {

    override val welbeTraType: WelbeTraType
        get() = WelbeTraType.QUIZ_TEXT_ANSWER

    override val hintUsedValue: Boolean
        get() = hintUsed ?: false

    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE

    override val maxScoreValue: Int
        get() = maxScore ?: 0

    override val scoreValue: Int
        get() = score ?: 0

    /** The answers given so far, the correct one first; the view model fills it for the attempt list. */
    var attempts: List<TextAnswerAttempVO> = emptyList()

    val consumedWrongAttemptsCount: Int
        get() = wrongAttempts?.size ?: 0

    // A missing or zero numWrong falls back to defaultMaxWrong.
    val allowedWrongAttemptCount: Int
        get() = numWrong?.takeIf { it != 0 } ?: defaultMaxWrong
}
