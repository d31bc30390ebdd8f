/*
 * Holds one true/false quiz option as a recycler row, tracking separate display states for its
 * true and false choices.
 */
package com.caltavik.android.vos.content.quiz.truefalse

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.quiz.QuizOptionState

class TrueFalseOptionVO(val option: String?, val isTrue: Boolean?, private var welbeTraId: String, val optionId: Int) : RecyclerRowItem<String> {

    var trueState: QuizOptionState = QuizOptionState.DEFAULT
    var falseState: QuizOptionState = QuizOptionState.DEFAULT

    /**
     * The row id is optionId as text, so 7 gives "7".
     */
    override val itemId: String get() {
        return optionId.toString()
    }

}
