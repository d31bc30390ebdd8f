package app.assessment

import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseOptionVO
import app.di.quiz.BaseSubmission

/**
 * Takes entityId before welbeTraId, the same order BaseSubmission uses.
 */
class SelectedTrueFalseAnswer(
    val selectedOption: TrueFalseOptionVO,
    val selected: Boolean,
    entityId: String,
    welbeTraId: String
) : BaseSubmission(entityId, welbeTraId)
