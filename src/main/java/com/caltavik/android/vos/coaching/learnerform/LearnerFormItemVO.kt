/*
 * Carries one evaluation parameter of the learner's form. The constructor holds its definition and
 * the reviewer's saved and draft evaluations. The answer fields in the body start empty and are
 * set by whoever fills the row. clearAnswer resets those answer fields together, and the checks at
 * the end combine them with the editable flag inherited from LearnerBaseFormItem to decide what
 * the row shows.
 */
package com.caltavik.android.vos.coaching.learnerform

import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.parser.dwo.coaching.EvalParamOption
import com.caltavik.android.parser.dwo.coaching.Remediation
import com.caltavik.android.parser.dwo.coaching.session.ReviewerEvaluationVo
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Option
import com.caltavik.android.vos.coaching.Position
import com.caltavik.android.vos.coaching.RatingGuide
import com.caltavik.android.vos.coaching.SessionInfo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData

/**
 * One evaluation parameter of the learner's form, as read from the database. The answer state
 * below the constructor starts empty and is filled from the reviewer's evaluation or by the row
 * the learner edits.
 */
class LearnerFormItemVO(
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
    override val type: FormItemType,
    val remediations: List<Remediation>?,
    val allowRemediations: Boolean,
    val allowComments: Boolean,
    var sessionInfo: SessionInfo?,
    val guidanceDesc: String?,
    val allowNA: Boolean?,
    val isScoringEnabled: Boolean
) : LearnerBaseFormItem(type) {

    override val itemId: String get() = id

    /**
     * A form item holds no child rows, so expanding it shows nothing beneath it.
     */
    override val items: List<RecyclerRowItem<String>> get() = emptyList()

    override var isExpanded: Boolean = false

    var section: LearnerSectionVo? = null
    var position: Position = Position.MIDDLE
    var hidden: Boolean = false
    var showInfo: Boolean = true
    var showScoreAndQuestionOnly: Boolean = false
    var sectionFilled: Boolean = false

    var options: List<Option> = emptyList()
    var answer: String? = null
    var selectedAnswer: Int? = null
    /**
     * A LinkedHashSet keeps the picked option ids in the order they were added and ignores a
     * repeated pick.
     */
    var selectedAnswerSet: LinkedHashSet<Int>? = null
    /** Epoch seconds of the picked date. */
    var selectedDate: Long? = null
    var score: Int? = null
    var na: Boolean = false
    var isFilled: Boolean = false
    var comment: String? = null
    var commentAdded: Boolean = false
    var remediation: Remediation? = null
    var remediationAdded: Boolean = false
    var coachingAnalyticsData: CoachingAnalyticsData? = null

    /** Drops every answer, score, comment and remediation of the item. */
    fun clearAnswer() {
        // Options, section, position and the display flags keep their values; only answer state is
        // reset.
        answer = null
        selectedAnswer = null
        selectedAnswerSet = null
        selectedDate = null
        score = null
        na = false
        isFilled = false
        comment = null
        commentAdded = false
        remediation = null
        remediationAdded = false
    }

    /**
     * True only when the item is neither answered nor marked not applicable, so isFilled false
     * with na true counts as attempted.
     */
    fun isNotAttempted(): Boolean = !isFilled && !na

    /**
     * With scoring enabled, isFilled true, na false and score 4 this gives true; marking na or
     * clearing the score makes it false.
     */
    fun showScore(): Boolean = isScoringEnabled && isFilled && !na && score != null

    /**
     * Both options also need the row to be editable, so a read-only row hides them even when the
     * form allows them.
     */
    fun showCommentsOption(): Boolean = allowComments && editable

    fun showRemediation(): Boolean = allowRemediations && editable
}
