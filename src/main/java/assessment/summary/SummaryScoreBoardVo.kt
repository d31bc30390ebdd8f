package assessment.summary

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable

/**
 * Score board row whose answeredQuestion and timeTaken arrive preformatted. By default it starts
 * collapsed with no children. Toggling expansion changes equals and hashCode.
 */
internal data class SummaryScoreBoardVo(
    private val id: String,
    private val answeredQuestion: String,
    private val isTimedAssessment: Boolean,
    private val timeTaken: String,
    private val isTimeUp: Boolean,
    private var isExpanded: Boolean = false,
    private val items: List<RecyclerRowItem<String>> = emptyList()
) : Expandable<String> {

    override fun getItemId(): String = id

    override fun getItems(): List<RecyclerRowItem<String>> = items

    override fun isExpanded(): Boolean = isExpanded

    override fun setExpanded(expanded: Boolean) {
        this.isExpanded = expanded
    }

    fun getAnsweredQuestion(): String = answeredQuestion

    fun getTimeTaken(): String = timeTaken

    fun isTimeUp(): Boolean = isTimeUp

    fun isTimedAssessment(): Boolean = isTimedAssessment
}
