/*
 * Pairs a true/false option with the answer the learner tapped.
 */
package app.assessment

import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseOptionVO

data class TrueFalseOptionWrapper(
    val trueFalseOptionVO: TrueFalseOptionVO,
    val selectedAnswer: Boolean
)
