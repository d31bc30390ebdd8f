package com.caltavik.android.vos.content.quiz.truefalse

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.quiz.QuizWithOptions

class TrueFalseVO(
    private val id: String,
    val entityId: String,
    private var maxScore: Int?,
    private var mediaId: String?,
    private var score: Int?,
    var wrongAttempts: MutableList<Int>?,
    var correctAttempts: MutableList<Int>?,
    private var numLifelines: Int,
    private var wrongAttemptPenalty: Int,
    val quesText: String?,
    private var state: WelbeTraState?,
    private var completionState: CompletionState?,
    private var numWrong: Int?, //    allowed wrong attempts
    private var defaultMaxWrong: Int,
    private val hintUsed: Boolean?
) : RecyclerRowItem<String>, QuizWithOptions {

    /**
     * Stays empty until assigned, so the option and correct-answer counts read 0 before then.
     */
    var options: List<TrueFalseOptionVO> = emptyList()

    override fun getScore(): Int? {
        return score
    }

    override fun getScoreValue(): Int {
        return score ?: 0
    }

    /**
     * Null and zero both fall back to defaultMaxWrong, so zero never means no wrong attempts are
     * allowed; numWrong 0 with defaultMaxWrong 2 gives 2.
     */
    override fun getAllowedWrongAttemptCount(): Int {
        val count = numWrong
        return if (count == null || count == 0) defaultMaxWrong else count
    }

    /**
     * This counts list entries, not their values; a null list counts as 0.
     */
    override fun getConsumedWrongAttemptsCount(): Int {
        return wrongAttempts?.count() ?: 0
    }

    override fun getCorrectAttemptsCount(): Int {
        return correctAttempts?.count() ?: 0
    }

    override fun getHintUsedValue() = hintUsed ?: false

    override fun getId(): String {
        return id
    }

    override fun getWelbeTraType(): WelbeTraType {
        return WelbeTraType.QUIZ_TRUE_FALSE
    }

    override fun getLoCompletionState(): CompletionState {
        return completionState ?: CompletionState.NONE
    }

    override fun getLoState(): WelbeTraState {
        return state ?: WelbeTraState.NONE
    }

    override fun getMaxScore(): Int? {
        return maxScore
    }

    override fun getMaxScoreValue(): Int {
        return maxScore ?: 0
    }

    override fun getOptionsCount(): Int {
        return options.size
    }

    override fun getState(): WelbeTraState? {
        return state
    }

    /**
     * Only options with isTrue exactly true are counted; false and null are skipped, so true,
     * false, null gives 1.
     */
    override fun getTotalCorrectAnswersCount(): Int {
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

    override fun setState(objectState: WelbeTraState?) {
        state = objectState
    }

    /**
     * Unlike getLoCompletionState, this returns null as is, with no NONE fallback.
     */
    fun getCompletionState(): CompletionState? {
        return completionState
    }

    override fun setCompletionState(completionState: CompletionState?) {
        this.completionState = completionState
    }

    override fun setScore(score: Int?) {
        this.score = score
    }
}
