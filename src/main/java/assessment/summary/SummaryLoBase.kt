/*
 * Base summary row for one learning object. Question text, score, the attempted flag and the
 * visit-later flag are all read from its WelbeTraDetailVo. getScoreText shows the score against
 * the maximum, using HTML font tags to colour positive and negative scores. isExpanded reads and
 * writes the mutable expanded field.
 */
package assessment.summary

import android.content.Context
import androidx.core.content.ContextCompat
import app.util.formatNumber
import app.util.fromHtml
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.core.ui.R

abstract class SummaryLoBase(
    private val id: String,
    private val srNo: String,
    private val welbeTraDetailVo: WelbeTraDetailVo,
    private var expanded: Boolean,
    override val items: List<RecyclerRowItem<String>>,
    private val lastLo: Boolean
) : Expandable<String>{

    /**
     * For example, a maxScore of 10 gives "/10" after formatNumber.
     */
    private fun formatMaxScore() : String {
        return "/${welbeTraDetailVo.maxScore.formatNumber()}"
    }

    override val itemId: String get() {
        return id
    }

    override var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
        }

    /**
     * Parses the HTML question text and keeps only its plain characters.
     */
    fun getQuestionText(): String = welbeTraDetailVo.quesText.fromHtml().toString()

    fun getScore(): Int = welbeTraDetailVo.score

    /**
     * A positive score gets a plus sign and the completed colour, and a negative score the red
     * colour. Zero comes back without markup, e.g. score 3 of max 5 gives "+3 /5", with only "+3"
     * coloured.
     */
    fun getScoreText(context: Context): CharSequence {
        // An opaque colour such as 0xFF4CAF50 formats as FF4CAF50 and becomes 4CAF50.
        if (welbeTraDetailVo.score > 0) {
            // Hex of the ARGB color without the alpha byte
            val textColor = String.format(
                "%X", (ContextCompat.getColor(context, R.color.completed_color))
            ).substring(2)
            return ("<font color='#${textColor}'>+${
                welbeTraDetailVo.score.formatNumber()
            }</font> ${formatMaxScore()}").fromHtml()
        } else if (welbeTraDetailVo.score < 0) {
            val textColor = String.format(
                "%X", (ContextCompat.getColor(context, R.color.wrong_red))
            ).substring(2)
            return ("<font color='#${textColor}'>${
                welbeTraDetailVo.score.formatNumber()
            }</font> ${formatMaxScore()}").fromHtml()
        }
        return "${welbeTraDetailVo.score.formatNumber()}${formatMaxScore()}"
    }

    fun isAttempted(): Boolean = welbeTraDetailVo.attempted

    fun isVisitLater(): Boolean = welbeTraDetailVo.visitLater
}
