/*
 * Free-text feedback question exposed through IQuizVO, carrying the question and the submitted
 * text. A missing state, completion state, score, max score or hint flag is read through getters
 * that default to NONE, 0 or false, and the type is always TEXT_POLL.
 */
package com.caltavik.android.vos.content.quiz.poll

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.IQuizVO

data class TextFeedbackVO(
    override val id: String,
    val entityId: String,
    val question: String?,
    val submittedText: String?,
    override var score: Int?,
    override val maxScore: Int?,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
    val editFeedBackAfterSubmit: Boolean,
    private val hintUsed: Boolean?
): IQuizVO {
    override val hintUsedValue: Boolean
        get() = hintUsed ?: false

    /**
     * It is declared in the body, so equals, hashCode and copy ignore it, and every copy starts
     * with false.
     */
    var isEditFlow: Boolean = false
    private var title: String = ""
    override val welbeTraType: WelbeTraType
        get() = WelbeTraType.TEXT_POLL
    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE
    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE
    override val maxScoreValue: Int
        get() = maxScore ?: 0
    override val scoreValue: Int
        get() = score ?: 0
    /**
     * When feedback may be edited after submitting, the item never counts as completed; otherwise
     * the IQuizVO default decides.
     */
    override fun isCompleted(): Boolean {
        if (editFeedBackAfterSubmit) {
            return false
        }
        return super.isCompleted()
    }
}
