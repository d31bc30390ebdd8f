/*
 * Wraps a TextAnswerVO together with entityId, welbeTraId, prevWelbeTraScore and an OptionState as
 * a BaseWrapper.
 */
package app.di.quiz2

import app.di.quiz.BaseWrapper
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.vos.content.quiz.TextAnswerVO

class TextAnswerItem(
    override val vo: TextAnswerVO,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int,
    val optionState: OptionState
) : BaseWrapper<TextAnswerVO>()
