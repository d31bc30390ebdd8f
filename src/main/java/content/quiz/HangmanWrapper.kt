package content.quiz

import app.di.quiz.BaseWrapper
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo

/**
 * Data class: equals and hashCode cover all five fields, so wrappers differing only in optionState
 * or score are unequal.
 */
data class HangmanWrapper(
    private val entityId: String,
    private val welbeTraId: String,
    private val hangmanVo: HangmanVo,
    private val prevWelbeTraScore: Int,
    val optionState: OptionState
) : BaseWrapper<HangmanVo>() {
    override fun getPrevWelbeTraScore(): Int = prevWelbeTraScore

    override fun getEntityId(): String = entityId

    override fun getWelbeTraId(): String = welbeTraId

    override fun getHangmanVo(): HangmanVo = hangmanVo
}
