/*
 * An image multiple-choice question that turns the nullable fields of MCVO into the non-null
 * values QuizWithOptions asks for. Most properties fall back to zero, false or NONE when the
 * stored value is null. Attempt counts come from the sizes of the attempt lists, and the
 * wrong-attempt limit comes from numWrong or a default.
 */
package com.caltavik.android.vos.content.quiz.multiplechoice.mci

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO

open class MCIVO constructor(
    id: String,
    entityId: String,
    maxScore: Int,
    mediaId: String?,
    score: Int?,
    wrongAttempts: List<Int>?,
    correctAttempts: List<Int>?,
    allAttempts: List<Int>?,
    state: WelbeTraState,
    completionState: CompletionState,
    numLifelines: Int,
    wrongAttemptPenalty: Int,
    quesText: String?,
    private var numWrong: Int?,
    private var defaultMaxWrong: Int,
    visitLater: Boolean?,
    visited: Boolean?,
    hintUsed: Boolean?,
) : MCVO(
    id = id,
    entityId = entityId,
    maxScore = maxScore,
    mediaId = mediaId,
    score = score,
    state = state,
    completionState = completionState,
    wrongAttempts = wrongAttempts,
    correctAttempts = correctAttempts,
    allAttempts = allAttempts,
    numLifelines = numLifelines,
    wrongAttemptPenalty = wrongAttemptPenalty,
    quesText = quesText,
    visitLater = visitLater,
    visited = visited,
    hintUsed = hintUsed
) {

    override val welbeTraType: WelbeTraType
        get() = WelbeTraType.QUIZ_IMAGE_MCQ
    override val totalCorrectAnswersCount: Int
        get() = options.count { it.isSelected!! }

    // A missing or zero limit falls back to the default one
    override val allowedWrongAttemptCount: Int
        get() {
            // For example, numWrong 3 gives 3, while numWrong 0 or null with defaultMaxWrong 2
            // gives 2.
            return if (numWrong != null && numWrong != 0) numWrong!! else defaultMaxWrong
        }

    /**
     * The number of entries in wrongAttempts, or 0 when the list is null.
     */
    override val consumedWrongAttemptsCount: Int
        get() = wrongAttempts?.size ?: 0

    /**
     * The number of entries in correctAttempts, or 0 when the list is null.
     */
    override val correctAttemptsCount: Int
        get() = correctAttempts?.size ?: 0

    /**
     * A null maxScore reads as 0.
     */
    override val maxScoreValue: Int
        get() = maxScore ?: 0

    /**
     * A null score reads as 0.
     */
    override val scoreValue: Int
        get() = score ?: 0

    override val optionsCount: Int
        get() = options.size

    override val hintUsedValue: Boolean
        get() = hintUsed ?: false
    /**
     * A null state reads as NONE.
     */
    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE

    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE

    /**
     * Uses the question id, not entityId.
     */
    override val loId: String
        get() = id

}
