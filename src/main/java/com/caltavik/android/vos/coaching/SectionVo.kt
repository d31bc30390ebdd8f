package com.caltavik.android.vos.coaching

import com.caltavik.android.database.enums.FormItemType

/**
 * A section of the reviewer's form with the form items it holds, mapped from the library's
 * FormSectionVO by toSectionVos. Counts and scores are worked out from those items.
 */
data class SectionVo(
    val id: String,
    val name: String,
    val order: Int,
    var formItemsFilledCount: Int,
    val compulsory: Boolean,
    var score: Int?,
    val maxScore: Int?,
    val sectionType: SectionType,
    val readOnly: Boolean = false,
    val showMaxScoreAndParametersCount: Boolean = false,
    val showAverageScoreAndParametersCount: Boolean = false,
    val showScore: Boolean = true,
    val itemCount: Int = 0,
    val showSection: Boolean = true,
    override var items: List<FormItemVO> = emptyList(),
    val isCompleted: Boolean = false,
    override var isExpanded: Boolean = false
) : BaseFormItem(FormItemType.SECTION), Expandable<String> {

    override val itemId: String get() = id

    /** Whether every compulsory item is filled; starts from isCompleted. */
    var filled: Boolean = isCompleted

    val isFilled: Boolean get() = filled

    override var isSelected: Boolean = false

    override var inSelectionMode: Boolean = false

    override fun canSelect(): Boolean = true

    private val scoredItems: List<FormItemVO>
        get() = items.filter { it.isFilled && !it.na && it.score != null }

    val totalEPCount: Int get() = items.size

    val isFillingStarted: Boolean get() = items.any { it.isFilled || it.na }

    /** The scored items' total as a whole percentage of the section's maximum score. */
    val calculatedPercentageScore: Int
        get() = if ((maxScore ?: 0) == 0) 0 else scoredItems.sumOf { it.score!! } * 100 / maxScore!!

    /** Sets the editable flag of every item, which the form rows are built in. */
    fun setItemEditable(editable: Boolean) = items.forEach { it.editable = editable }
}
