package com.caltavik.android.vos.content.quiz.hangman

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.QuizWithOptions

/**
 * Value object for a guess-the-word quiz. The attempt lists are read-only; only the keyboard keys,
 * score, state and completion state can be replaced.
 */
class HangmanVo(
    private var id: String, private var entityId: String, private var maxScore: Int?,
    private var score: Int?, private var state: WelbeTraState?,
    private var completionState: CompletionState?, private var mediaId: String?,
    private var attempted: Boolean, private val wrongAttempt: List<String>,
    private val correctAttempt: List<String>, private var keyboardKeysList: List<String>,
    private var answer: String, private var numLifelines: Int,
    private var numWrong: Int, private var defaultMaxWrong: Int,
    private var wrongAttemptPenalty: Int, private var quesText: String?,
    private val hintUsed: Boolean?
) : QuizWithOptions {

    fun setKeyboardKeysList(keyboardKeysList: List<String>) {
        this.keyboardKeysList = keyboardKeysList
    }

    fun getNumWrong(): Int {
        return numWrong
    }

    fun getDefaultMaxWrong(): Int {
        return defaultMaxWrong
    }

    fun getWrongAttemptPenalty(): Int {
        return wrongAttemptPenalty
    }

    fun getAnswer(): String {
        return answer
    }

    fun getQuesText(): String? {
        return quesText
    }

    fun getCorrectAttempt(): List<String> {
        return correctAttempt
    }

    fun getWrongAttempt(): List<String> {
        return wrongAttempt
    }

    fun getKeyboardKeysList(): List<String> {
        return keyboardKeysList
    }

    override fun getState(): WelbeTraState? {
        return state
    }

    override fun getId(): String {
        return id
    }

    override fun getMaxScore(): Int? {
        return maxScore
    }

    override fun getScore(): Int? {
        return score
    }

    override fun setScore(score: Int?) {
        this.score = score
    }

    override fun getWelbeTraType(): WelbeTraType {
        return WelbeTraType.QUIZ_GUESS_WORD
    }

    override fun getCompletionState(): CompletionState? {
        return completionState
    }

    override fun setCompletionState(completionState: CompletionState?) {
        this.completionState = completionState
    }

    /**
     * Counts list entries, so a repeated guess counts twice.
     */
    override fun getConsumedWrongAttemptsCount(): Int {
        return wrongAttempt.size
    }

    override fun getCorrectAttemptsCount(): Int {
        return correctAttempt.size
    }

    /**
     * A null hint flag is reported as not used.
     */
    override fun getHintUsedValue(): Boolean {
        return hintUsed ?: false
    }

    /**
     * A numWrong of 0 falls back to defaultMaxWrong. For example, numWrong 0 with defaultMaxWrong
     * 6 gives 6, and numWrong 4 gives 4.
     */
    override fun getAllowedWrongAttemptCount(): Int {
        return if (numWrong == 0) defaultMaxWrong else numWrong
    }

    /**
     * Raw length, so ';' and spaces are counted too.
     */
    override fun getOptionsCount(): Int {
        return answer.length
    }

    override fun setState(state: WelbeTraState?) {
        this.state = state
    }

    /**
     * Separators ';' and spaces are removed before counting. For example, "NEW YORK" counts 7
     * letters, while getOptionsCount counts 8.
     */
    override fun getTotalCorrectAnswersCount(): Int {
        return answer.replace(";", "").replace(" ", "").toCharArray().toList().size
    }

    override fun getMaxScoreValue() = getMaxScore() ?: 0

    override fun getScoreValue() = getScore() ?: 0


    override fun getLoCompletionState(): CompletionState =
        getCompletionState() ?: CompletionState.NONE


    override fun getLoState(): WelbeTraState = getState() ?: WelbeTraState.NONE
}
