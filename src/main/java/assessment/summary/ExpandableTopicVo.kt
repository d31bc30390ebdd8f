/*
 * Holds one collapsible topic of the summary list, whose children are SummaryLoBase rows. Fields
 * are private and read through getters, while isExpanded stays mutable so it can be toggled in
 * place.
 */
package assessment.summary

import com.caltavik.android.vos.coaching.Expandable

data class ExpandableTopicVo(
    private val id: String,
    private val title: String,
    private val subTitle: String,
    override var isExpanded: Boolean,
    override val items: List<SummaryLoBase>,
    private val showExpandIcon: Boolean,
    private val allowExpandCollapse: Boolean,
) : Expandable<String> {
    fun getId(): String = id

    fun getTitle(): String = title

    fun getSubTitle(): String = subTitle

    override val itemId: String get() = id

    fun canShowExpandCollapse(): Boolean = allowExpandCollapse

    /**
     * Reports the showExpandIcon flag passed to the constructor.
     */
    fun canDisplayCompleted() = showExpandIcon
}
