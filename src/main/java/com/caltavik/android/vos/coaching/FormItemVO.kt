package com.caltavik.android.vos.coaching

import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.parser.dwo.coaching.EvalParamOption
import com.caltavik.android.parser.dwo.coaching.Remediation
import com.caltavik.android.parser.dwo.coaching.session.ReviewerEvaluationVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo

/**
 * One evaluation parameter of the reviewer's form, mapped from the library's EvalParamVO by
 * toFormItems. The answer fields are changed in place by the row that edits them.
 */
data class FormItemVO(
    val id: String,
    val question: String?,
    val order: Int,
    val maxScore: Int,
    val low: Int?,
    val high: Int?,
    val description: String?,
    val optionsFromDb: List<EvalParamOption>,
    var reviewerEvaluationVo: ReviewerEvaluationVo?,
    var draftReviewerEvaluationVo: ReviewerEvaluationVo?,
    val ratingGuides: List<RatingGuide>,
    val compulsory: Boolean,
    val remediations: List<Remediation>?,
    val allowRemediations: Boolean,
    val allowComments: Boolean,
    val allowNA: Boolean?,
    val guidanceDesc: String?,
    val isScoringEnabled: Boolean,
    var remediationAdded: Boolean,
    var commentAdded: Boolean,
    val sectionId: String,
    var filled: Boolean,
    override val type: FormItemType,
    var na: Boolean,
    override var state: FormItemState,
    var answer: String?,
    var score: Int?,
    val options: List<Option>,
    var remediation: Remediation?,
    var comment: String?,
    @set:JvmName("setIsFilled") var isFilled: Boolean,
    var selectedAnswer: Int?,
    var selectedAnswerSet: MutableSet<Int>?,
    var showInfo: Boolean,
    var showScoreAndQuestionOnly: Boolean,
    var position: Position,
    var sectionFilled: Boolean = false
) : BaseFormItem(type, position, state) {

    override val itemId: String get() = id

    /** Epoch seconds of the picked date. */
    var selectedDate: Long? = null

    override var isSelected: Boolean = false

    override var inSelectionMode: Boolean = false

    override fun canSelect(): Boolean = true

    /** Set by the form that shows the item, so its rows can log analytics. */
    var coachingAnalyticsData: CoachingAnalyticsData? = null

    /**
     * The evaluation to save for this item: the picked option id(s), or null, go in id; the text,
     * date or comment in comment. Remediations are sent only when given.
     */
    fun getEvalParamEvaluationVo(
        numericValue: String?,
        remediations: List<com.caltavik.felix.beans.enity.form.Remediation>?,
        comment: String?
    ) = EvalParamEvaluationVo(
        id = numericValue,
        type = type.name,
        score = score,
        comment = comment,
        remediations = remediations,
        isNA = na,
        maxScore = maxScore,
        sendRemediation = remediations != null,
        evaluationVersion = reviewerEvaluationVo?.evaluationVersion ?: 0
    )
}
