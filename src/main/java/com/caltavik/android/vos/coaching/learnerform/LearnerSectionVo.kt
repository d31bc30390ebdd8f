package com.caltavik.android.vos.coaching.learnerform

import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.SectionType

/**
 * A section of the learner's form with the form items it holds. Counts and scores are worked out
 * from those items.
 */
data class LearnerSectionVo(
    val id: String,
    var name: String,
    val order: Int,
    var formItemsFilledCount: Int,
    var filled: Boolean,
    var score: Int?,
    val maxScore: Int,
    val sectionType: SectionType,
    override var isExpanded: Boolean,
    override var items: List<RecyclerRowItem<String>>,
    val visible: Boolean = true
) : LearnerBaseFormItem(FormItemType.SECTION) {

    /** Takes its fields from the given section, or empty ones when the items have none. */
    constructor(section: LearnerSectionVo?, items: List<RecyclerRowItem<String>>) : this(
        section?.id ?: "",
        section?.name ?: "",
        section?.order ?: 0,
        section?.formItemsFilledCount ?: 0,
        section?.filled ?: false,
        section?.score,
        section?.maxScore ?: 0,
        section?.sectionType ?: SectionType.NORMAL,
        section?.isExpanded ?: false,
        items,
        section?.visible ?: true
    )

    override val itemId: String get() = id

    var showMaxScoreAndParametersCount: Boolean = false
    var showAverageScoreAndParametersCount: Boolean = false

    val showSection: Boolean get() = visible

    val isFilled: Boolean get() = filled

    private val formItems: List<LearnerFormItemVO> get() = items.filterIsInstance<LearnerFormItemVO>()

    private val scoredItems: List<LearnerFormItemVO>
        get() = formItems.filter { it.isFilled && !it.na && it.score != null }

    val totalEPCount: Int get() = formItems.size

    val compulsory: Boolean get() = formItems.any { it.compulsory }

    val isFillingStarted: Boolean get() = formItems.any { it.isFilled || it.na }

    val showScore: Boolean get() = formItems.any { it.isScoringEnabled }

    /** The average score of the scored items, 0 when none is scored. */
    val calculatedScore: Int
        get() = scoredItems.let { if (it.isEmpty()) 0 else it.sumOf { item -> item.score!! } / it.size }

    /** The scored items' total as a whole percentage of the section's maximum score. */
    val calculatedPercentageScore: Int
        get() = if (maxScore == 0) 0 else scoredItems.sumOf { it.score!! } * 100 / maxScore
}
