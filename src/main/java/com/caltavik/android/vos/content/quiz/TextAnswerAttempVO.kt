package com.caltavik.android.vos.content.quiz

import com.caltavik.android.vos.RecyclerRowItem

/**
 * One answer shown in a text-answer quiz's attempt list, and whether it was the correct one.
 */
data class TextAnswerAttempVO(val answer: String, val isCorrect: Boolean) : RecyclerRowItem<String> {
    override val itemId: String
        get() = answer
}
