/*
 * Carries the score-board row of the summary: preformatted answered-question and time-taken
 * strings plus timing flags, read through getters. It defaults to collapsed with no child items.
 */
package assessment.summary

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable

internal data class SummaryScoreBoardVo(
    private val id: String,
    private val answeredQuestion: String,
    private val isTimedAssessment: Boolean,
    private val timeTaken: String,
    private val isTimeUp: Boolean,
    override var isExpanded: Boolean = false,
    override val items: List<RecyclerRowItem<String>> = emptyList()
) : Expandable<String> {

    override val itemId: String get() = id

    fun getAnsweredQuestion(): String = answeredQuestion

    fun getTimeTaken(): String = timeTaken

    fun isTimeUp(): Boolean = isTimeUp

    fun isTimedAssessment(): Boolean = isTimedAssessment
}
