/*
 * Immutable quiz wrapper that holds hangman content and its option state, and exposes the content
 * through the base class.
 */
package content.quiz

import app.di.quiz.BaseWrapper
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo

data class HangmanWrapper(
    override val entityId: String,
    override val welbeTraId: String,
    private val hangmanVo: HangmanVo,
    override val prevWelbeTraScore: Int,
    val optionState: OptionState
) : BaseWrapper<HangmanVo>() {
    /**
     * Exposes the private constructor value as the base class's vo.
     */
    override val vo: HangmanVo get() = hangmanVo
}
