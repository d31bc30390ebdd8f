/*
 * Holds an optional LabelMatch and a flag telling whether it belongs to the current attempt, and
 * passes the entity and welbeTra ids on to BaseSubmission.
 */
package app.content.label

import app.di.quiz.BaseSubmission
import com.caltavik.android.database.entities.content.LabelMatch

class LabelMatchKey(
    private val labelMatch: LabelMatch?,
    private val isCurrentAttempt: Boolean,
    entityId: String,
    welbeTraId: String
) : BaseSubmission(entityId, welbeTraId) {

    fun isCurrentAttempt(): Boolean = isCurrentAttempt

    fun getLabelMatch(): LabelMatch? = labelMatch

}
