/*
 * Holds one word-guessing quiz item and exposes it through the QuizWithOptions properties. The
 * stored answer string and the two attempt lists are the source of its counts. Nullable inputs
 * such as score, state and hint use fall back to 0, NONE or false when read. After construction,
 * only the keyboard key list can be changed.
 */
package com.caltavik.android.vos.content.quiz.hangman

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.QuizWithOptions

class HangmanVo(
    override var id: String, private var entityId: String, override var maxScore: Int?,
    override var score: Int?, override var state: WelbeTraState?,
    override var completionState: CompletionState?, private var mediaId: String?,
    private var attempted: Boolean, private val wrongAttempt: List<String>,
    private val correctAttempt: List<String>, private var keyboardKeysList: List<String>,
    private var answer: String, private var numLifelines: Int,
    private var numWrong: Int, private var defaultMaxWrong: Int,
    private var wrongAttemptPenalty: Int, private var quesText: String?,
    private val hintUsed: Boolean?
) : QuizWithOptions {

    /**
     * Replaces the stored list reference, so the getter returns whatever list was passed here.
     */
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

    override val welbeTraType: WelbeTraType get() {
        return WelbeTraType.QUIZ_GUESS_WORD
    }

    /**
     * Counts list entries, so a repeated entry is counted each time.
     */
    override val consumedWrongAttemptsCount: Int get() {
        return wrongAttempt.size
    }

    override val correctAttemptsCount: Int get() {
        return correctAttempt.size
    }

    override val hintUsedValue: Boolean get() {
        return hintUsed ?: false
    }

    /**
     * A numWrong of 0 means "not set" and falls back to the default. For example, numWrong 0 with
     * defaultMaxWrong 6 gives 6, while numWrong 3 gives 3.
     */
    override val allowedWrongAttemptCount: Int get() {
        return if (numWrong == 0) defaultMaxWrong else numWrong
    }

    /**
     * Counts every character of the answer, including ';' separators and spaces.
     */
    override val optionsCount: Int get() {
        return answer.length
    }

    /**
     * Counts only the answer's characters other than ';' and spaces. For example, "ab;c d" gives 4
     * here but 6 for optionsCount.
     */
    override val totalCorrectAnswersCount: Int get() {
        return answer.replace(";", "").replace(" ", "").toCharArray().toList().size
    }

    override val maxScoreValue get() = maxScore ?: 0

    override val scoreValue get() = score ?: 0


    override val loCompletionState: CompletionState get() =
        completionState ?: CompletionState.NONE


    override val loState: WelbeTraState get() = state ?: WelbeTraState.NONE
}
