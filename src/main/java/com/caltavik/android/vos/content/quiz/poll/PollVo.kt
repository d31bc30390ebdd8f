/*
 * Holds a poll question with its options, the selected option indices and a map of counts, and
 * exposes them through IQuizVO. Its getters turn a missing state, completion state, score, max
 * score or hint flag into NONE, 0 or false. The type is always POLL_WRAPPER.
 */
package com.caltavik.android.vos.content.quiz.poll

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.IQuizVO
import com.caltavik.android.vos.content.quiz.QuizOptionsVo

class PollVo(
    override val id: String,
    private val entityId: String,
    override val maxScore: Int?,
    val showResults: Boolean,
    var attempted: Boolean,
    override var score: Int?,
    val selectedOption: List<Int>,
    val optionCounts: Map<Int, Int>,
    val pollConfirmBeforeSubmit: Boolean,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
    val quesText: String,
    private val hintUsed: Boolean?
): IQuizVO {
    private var title: String = ""
    /**
     * This is not a constructor parameter, so the list stays empty until a caller assigns it.
     */
    var options = listOf<QuizOptionsVo>()
    override val hintUsedValue: Boolean
        get() = hintUsed ?: false
    override val welbeTraType: WelbeTraType
        get() = WelbeTraType.POLL_WRAPPER
    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE
    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE
    override val maxScoreValue: Int
        get() = maxScore ?: 0
    override val scoreValue: Int
        get() = score ?: 0
}
