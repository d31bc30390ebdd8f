/*
 * Wraps a LabelVo for the BaseWrapper machinery together with its OptionState and ids;
 * prevWelbeTraScore returns the position passed in, and getOptionState is open for subclasses.
 */
package app.content.label

import app.di.quiz.BaseWrapper
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.vos.content.quiz.label.LabelVo

open class LabelVoRecord(
    override val vo: LabelVo,
    private val optionState: OptionState,
    private val entityIdVal: String,
    private val welbeTraIdVal: String,
    private val position: Int
) : BaseWrapper<LabelVo>() {

    override val prevWelbeTraScore: Int get() = position

    override val entityId: String get() = entityIdVal

    override val welbeTraId: String get() = welbeTraIdVal

    open fun getOptionState(): OptionState = optionState
}
