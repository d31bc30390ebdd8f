/*
 * Models a true/false quiz question as a recycler row and a QuizWithOptions. It turns nullable
 * stored fields into non-null values with fixed fallbacks. The wrong and correct attempt counts
 * come from the sizes of their lists. The correct-answer total is read from the options list,
 * which starts empty and is assigned after construction.
 */
package com.caltavik.android.vos.content.quiz.truefalse

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.quiz.QuizWithOptions

class TrueFalseVO(
    override val id: String,
    val entityId: String,
    override var maxScore: Int?,
    private var mediaId: String?,
    override var score: Int?,
    var wrongAttempts: MutableList<Int>?,
    var correctAttempts: MutableList<Int>?,
    private var numLifelines: Int,
    private var wrongAttemptPenalty: Int,
    val quesText: String?,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
    private var numWrong: Int?, //    allowed wrong attempts
    private var defaultMaxWrong: Int,
    private val hintUsed: Boolean?
) : RecyclerRowItem<String>, QuizWithOptions {

    var options: List<TrueFalseOptionVO> = emptyList()

    override val scoreValue: Int get() {
        return score ?: 0
    }

    override val allowedWrongAttemptCount: Int get() {
        // A null or zero numWrong falls back to defaultMaxWrong. For example, numWrong 0 with a
        // default of 3 gives 3, while numWrong 2 gives 2.
        val count = numWrong
        return if (count == null || count == 0) defaultMaxWrong else count
    }

    override val consumedWrongAttemptsCount: Int get() {
        // Counts list entries rather than their values, and a null list counts as 0.
        return wrongAttempts?.count() ?: 0
    }

    override val correctAttemptsCount: Int get() {
        return correctAttempts?.count() ?: 0
    }

    override val hintUsedValue get() = hintUsed ?: false

    override val welbeTraType: WelbeTraType get() {
        return WelbeTraType.QUIZ_TRUE_FALSE
    }

    override val loCompletionState: CompletionState get() {
        return completionState ?: CompletionState.NONE
    }

    override val loState: WelbeTraState get() {
        return state ?: WelbeTraState.NONE
    }

    override val maxScoreValue: Int get() {
        return maxScore ?: 0
    }

    override val optionsCount: Int get() {
        return options.size
    }

    override val totalCorrectAnswersCount: Int get() {
        // Counts only options whose isTrue is exactly true, so options true, null and false give
        // 1.
        var count = 0
        options.forEach {
            it.isTrue?.let { option ->
                if (option) ++count
            }
        }
        return count
    }

    override val itemId: String get() {
        return id
    }

}
