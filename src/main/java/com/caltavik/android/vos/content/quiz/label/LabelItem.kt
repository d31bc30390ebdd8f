/*
 * Is one row of a labeling quiz list, identified by its option id. It carries display state that
 * changes while the quiz is played: the option state, a completion flag and a separate
 * correct-attempt marker. The secondary constructor starts an item in the DEFAULT option state.
 * Equality and hashing cover the seven constructor values but not the correct-attempt marker.
 */
package com.caltavik.android.vos.content.quiz.label

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.quiz.QuizOptionState

class LabelItem(
    private var text: String, private var type: LabelOptionType,
    private var optionId: Int, private var state: QuizOptionState,
    private val mediaId: String?, private val isQuestion: Boolean,
    private var isCompleted: Boolean = false
) : RecyclerRowItem<String> {

    /**
     * Lets callers omit the option state, which then starts as DEFAULT.
     */
    constructor(
        text: String, type: LabelOptionType, optionId: Int, mediaId: String?,
        isQuestion: Boolean, isCompleted: Boolean = false
    ) : this(text, type, optionId, QuizOptionState.DEFAULT, mediaId, isQuestion, isCompleted)

    /**
     * Is kept apart from state and is never set by a constructor. It starts as DEFAULT and changes
     * only through setCorrectAttempt.
     */
    private var isCorrectAttempt: QuizOptionState = QuizOptionState.DEFAULT

    fun getMediaId(): String? {
        return mediaId
    }

    fun getOptionId(): Int {
        return optionId
    }

    fun getState(): QuizOptionState {
        return state
    }

    fun getText(): String {
        return text
    }

    fun getType(): LabelOptionType {
        return type
    }

    fun isCompleted(): Boolean {
        return isCompleted
    }

    fun isCorrectAttempt(): QuizOptionState {
        return isCorrectAttempt
    }

    fun isQuestion(): Boolean {
        return isQuestion
    }

    fun setCompleted(isCompleted: Boolean) {
        this.isCompleted = isCompleted
    }

    /**
     * Changing this value never alters equals or hashCode.
     */
    fun setCorrectAttempt(isCorrectAttempt: QuizOptionState) {
        this.isCorrectAttempt = isCorrectAttempt
    }

    /**
     * Changing the state alters both equals and hashCode.
     */
    fun setState(state: QuizOptionState) {
        this.state = state
    }

    /**
     * Is derived only from optionId, so two items with the same option id share an itemId even
     * when their text differs.
     */
    override val itemId: String get() {
        return optionId.toString()
    }


    /**
     * Compares every constructor value, including state and isCompleted, but ignores
     * isCorrectAttempt.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelItem) return false

        if (text != other.text) return false
        if (type != other.type) return false
        if (optionId != other.optionId) return false
        if (state != other.state) return false
        if (mediaId != other.mediaId) return false
        if (isQuestion != other.isQuestion) return false
        if (isCompleted != other.isCompleted) return false

        return true
    }

    /**
     * Mirrors equals field for field. A null mediaId adds 0, and each boolean adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + optionId
        result = 31 * result + state.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + (if (isQuestion) 1 else 0)
        result = 31 * result + (if (isCompleted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LabelItem(text=$text, type=$type, optionId=$optionId, state=$state, mediaId=$mediaId, isQuestion=$isQuestion, isCompleted=$isCompleted)"
    }

}
