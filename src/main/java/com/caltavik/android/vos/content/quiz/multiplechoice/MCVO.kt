/*
 * Abstract base for a multiple-choice question, holding its ids, score, state, attempt lists, hint
 * and visit flags and its options. Subclasses supply loId and the quiz-specific counts.
 */
package com.caltavik.android.vos.content.quiz.multiplechoice

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.vos.content.quiz.QuizWithOptions

abstract class MCVO constructor(
    override val id: String,
    val entityId: String,
    override val maxScore: Int?,
    private val mediaId: String?,
    override var score: Int?,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
    var wrongAttempts: List<Int>?,
    var correctAttempts: List<Int>?,
    var allAttempts: List<Int>?,
    private val numLifelines: Int,
    val wrongAttemptPenalty: Int,
    val quesText: String?,
    var visitLater: Boolean?,
    var visited: Boolean?,
    val hintUsed: Boolean?,
) : QuizWithOptions {

    /**
     * A null hintUsed reads as false.
     */
    override val hintUsedValue: Boolean
        get() = hintUsed ?: false

    /**
     * Starts empty and is assigned after construction.
     */
    var options: List<MCOptionVO> = emptyList()
    var isMultipleChoice: Boolean = false

    abstract val loId: String
}
