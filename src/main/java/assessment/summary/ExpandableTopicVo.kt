package assessment.summary

import com.caltavik.android.vos.coaching.Expandable

/**
 * Topic group of summary rows. Because isExpanded is a constructor property of a data class,
 * toggling it changes equals and hashCode.
 */
data class ExpandableTopicVo(
    private val id: String,
    private val title: String,
    private val subTitle: String,
    private var isExpanded: Boolean,
    private val items: List<SummaryLoBase>,
    private val showExpandIcon: Boolean,
    private val allowExpandCollapse: Boolean,
) : Expandable<SummaryLoBase> {
    fun getId(): String = id

    fun getTitle(): String = title

    fun getSubTitle(): String = subTitle

    override fun getItemId(): String = id

    override fun getItems(): List<SummaryLoBase> = items

    override fun isExpanded(): Boolean = isExpanded

    override fun setExpanded(expanded: Boolean) {
        this.isExpanded = expanded
    }

    fun isAllowExpandCollapse(): Boolean = allowExpandCollapse

    fun isShowExpandIcon() = showExpandIcon
}
