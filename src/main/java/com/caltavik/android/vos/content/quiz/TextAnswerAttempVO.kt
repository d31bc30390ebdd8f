package com.caltavik.android.vos.content.quiz

import com.caltavik.android.vos.RecyclerRowItem

/**
 * One answer a learner typed for a text-answer question, and whether it was accepted as correct.
 */
class TextAnswerAttempVO(val answer: String, val isCorrect: Boolean) : RecyclerRowItem<String> {
    override val itemId: String get() = answer
}
