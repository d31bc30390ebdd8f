/*
 * Describes a text multiple-choice question by turning the nullable fields kept in MCVO into the
 * non-null values its overridden properties return. Attempt counts are the sizes of the wrong and
 * correct attempt lists, and a missing list counts as zero. Each nullable state, score and hint
 * value falls back to NONE, 0 or false. The type is always QUIZ_TEXT_MCQ, and loId is the
 * question's own id.
 */
package com.caltavik.android.vos.content.quiz.multiplechoice.mcq

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO

open class MCQVO(
    id: String,
    entityId: String,
    index: Int,
    title: String?,
    maxScore: Int?,
    selectedOptions: List<Int>?,
    wrongAttempts: List<Int>?,
    correctAttempts: List<Int>?,
    state: WelbeTraState,
    completionState: CompletionState,
    displayOrder: Int,
    questionNumber: Int,
    question: String?,
    private var numWrong: Int,
    private var defaultMaxWrong: Int,
    isEnabled: Boolean?,
    isLocked: Boolean?,
    isHintUsed: Boolean?
) : MCVO(
    id, entityId, index, title, maxScore,
    state, completionState, selectedOptions, wrongAttempts, correctAttempts,
    displayOrder, questionNumber, question, isEnabled, isLocked, isHintUsed
) {

    override val loId get() = id

    /**
     * The getter reads the size of options on every access, so it follows later changes to that
     * list.
     */
    override val optionsCount: Int get() {
        return options.size
    }

    override val welbeTraType: WelbeTraType get() {
        return WelbeTraType.QUIZ_TEXT_MCQ
    }

    override val totalCorrectAnswersCount: Int get() {
        return options.count { it.isCorrect!! }
    }

    /**
     * For example, numWrong 0 with defaultMaxWrong 3 allows 3 wrong attempts, while numWrong 2
     * allows 2 whatever the default is.
     */
    override val allowedWrongAttemptCount: Int get() {
        // A numWrong of 0 falls back to the default limit
        return if (numWrong == 0) defaultMaxWrong else numWrong
    }

    override val consumedWrongAttemptsCount: Int get() {
        return wrongAttempts?.size ?: 0
    }

    override val correctAttemptsCount: Int get() {
        return correctAttempts?.size ?: 0
    }

    override val loState: WelbeTraState get() {
        return state ?: WelbeTraState.NONE
    }

    override val loCompletionState: CompletionState get() {
        return completionState ?: CompletionState.NONE
    }

    override val maxScoreValue: Int get() {
        return maxScore ?: 0
    }

    override val scoreValue: Int get() {
        return score ?: 0
    }

    override val hintUsedValue get() = hintUsed ?: false
}
