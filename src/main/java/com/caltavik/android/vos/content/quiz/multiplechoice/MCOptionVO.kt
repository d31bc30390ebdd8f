/*
 * Holds one multiple-choice answer row: its text, the ids it belongs to, and nullable flags for
 * whether it is correct, selected and completed, plus two mutable display states. Equality and
 * hashing look only at those flags and states, so two options with different text or ids but the
 * same flags compare equal. The row id is the numeric option id as text.
 */
package com.caltavik.android.vos.content.quiz.multiplechoice

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.quiz.QuizOptionState

open class MCOptionVO constructor(
    val option: String?,
    var isCorrect: Boolean?,
    var isSelected: Boolean?,
    val welbeTraId: String,
    val optionId: Int,
    var isCompleted: Boolean?,
) : RecyclerRowItem<String> {

    enum class SelectionState {
        USER_DEFAULT,
        SYSTEM_DEFAULT,
        USER_ASSESSMENT,
        SYSTEM_ASSESSMENT,
        NONE
    }

    var selectionState: SelectionState? = SelectionState.NONE

    var state: QuizOptionState = QuizOptionState.DEFAULT

    /**
     * Compares only isCorrect, isSelected, selectionState, isCompleted and state; option,
     * welbeTraId, optionId and isMultipleChoice are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as MCOptionVO

        if (isCorrect != other.isCorrect) return false
        if (isSelected != other.isSelected) return false
        if (selectionState != other.selectionState) return false
        if (isCompleted != other.isCompleted) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same five fields equals compares, so equal options hash alike; a null Boolean
        // hashes to 0.
        var result = isCorrect.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + selectionState.hashCode()
        result = 31 * result + isCompleted.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    /**
     * Returns the selection flag, with null read as false; isCorrect is not consulted here.
     */
    open fun isOptionCorrect(): Boolean {
        return isSelected ?: false
    }

    /**
     * For example, optionId 7 gives the id "7".
     */
    override val itemId: String
        get() = optionId.toString()
    var isMultipleChoice: Boolean = false
}
