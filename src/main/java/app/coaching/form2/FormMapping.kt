/*
 * Converts coaching form data from the felix library types into the Android parser, view-object
 * and database types, and answers status questions about a FormData. toSectionVos walks each
 * section and builds its SectionVo, then calls toFormItems to convert the section's EvalParamVO
 * items. toFormItems in turn uses the smaller mappers for options, rating guides, remediations and
 * evaluations. Enum conversions mostly match by constant name and fall back to a default such as
 * UNKNOWN, IN_PROGRESS or OVERALL when the source is null. The FormMode passed in decides which
 * answers, scores and comments are read from each item.
 */
package app.coaching.form2

import app.util.DateTimeUtils
import app.util.allRequiredFilled
import app.util.runIfAllNonNull
import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.database.enums.ReviewCriteriaType
import com.caltavik.android.database.enums.ReviewType
import com.caltavik.android.parser.dwo.coaching.EvalParamOption
import com.caltavik.android.parser.dwo.coaching.Remediation
import com.caltavik.android.parser.dwo.coaching.session.ReviewerEvaluationVo
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.Position
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.android.vos.coaching.networkobjects.ReviewDocs
import com.caltavik.felix.beans.Reviewer
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.EvalParamVO
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.RatingGuide
import com.caltavik.felix.beans.enity.form.SectionType
import com.caltavik.felix.beans.enity.form.comment
import com.caltavik.felix.beans.enity.form.commentAdded
import com.caltavik.felix.beans.enity.form.filled
import com.caltavik.felix.beans.enity.form.filledItemCount
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.getScore
import com.caltavik.felix.beans.enity.form.isMandatory
import com.caltavik.felix.beans.enity.form.isNa
import com.caltavik.felix.beans.enity.form.isRemediationAdded
import com.caltavik.felix.beans.enity.form.questionString
import com.caltavik.felix.beans.enity.form.remediation
import com.caltavik.felix.beans.enity.form.selectedAnswer
import com.caltavik.felix.beans.enity.form.selectedDate
import com.caltavik.felix.beans.enity.form.textAnswer
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.FormMode
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.media.SupportedDocument
import java.util.Date

/*
 * Utility/Adapter file to map coaching form objects from felix library to android (parser) version
 */

fun EntityState.isClosed() =
        this == EntityState.DEACTIVATED || this == EntityState.COMPLETED || this == EntityState.TIMEDOUT

/**
 * Builds one SectionVo per section, in source order. An OVERALL section takes overAllSectionName
 * instead of its own name. itemCount is the raw item count, while the filled count depends on
 * formMode. readOnly marks the section itself, whereas readOnlyItems is the flag toFormItems uses
 * to switch off item-level actions.
 */
fun FormData.toSectionVos(
    formMode: FormMode,
    readOnly: Boolean = false,
    reviewerId: String,
    learnerId: String,
    count: Int,
    overAllSectionName: String,
    readOnlyItems: Boolean = false
): List<SectionVo> {
    val list = ArrayList<SectionVo>()
    sections.forEach {
        val section = SectionVo(
            it.id,
            if (it.sectionType == SectionType.OVERALL) overAllSectionName else it.name,
            it.order,
            it.filledItemCount(formMode),
            it.isMandatory(),
            it.score,
            it.maxScore,
            it.sectionType.toSectionType(),
            readOnly = readOnly,
            showMaxScoreAndParametersCount = it.showMaxScoreAndParametersCount,
            showAverageScoreAndParametersCount = it.showAverageScoreAndParametersCount,
            showScore = it.showScore,
            itemCount = it.items.size,
            showSection = it.showSection
        )
        // Items are added through copy after the section exists because toFormItems stamps each
        // item with the section's id.
        val sectionVoWithFormItems =
            section.copy(items = it.items.toFormItems(section, formMode, readOnlyItems))
        // isCompleted is computed last, from the converted items, so it reflects the same formMode
        // answers that the items carry.
        list.add(sectionVoWithFormItems.copy(isCompleted = sectionVoWithFormItems.items.map { it }.allRequiredFilled()))
    }
    return list
}

fun List<EvalParamVO>.toFormItems(
    sectionVo: SectionVo,
    formMode: FormMode,
    readOnly: Boolean
): List<FormItemVO> =
    map {
        // Negative scores are clamped to 0 below, so an item scoring -1 is shown with 0.
        var score = it.getScore(formMode)
        val selectedDate = it.selectedDate(formMode)
        // Only date items show the selected date as their answer
        val date =
            if (selectedDate != null && it.type == com.caltavik.felix.beans.enity.form.FormItemType.TEXT_DATE)
                // The selected date is held in seconds and is multiplied by 1000 for the
                // millisecond formatter, so 86400 becomes 86400000.
                DateTimeUtils.formatDateMedium(selectedDate * 1000)
            else null
        if (score < 0) score = 0
        // When readOnly is true, remediation, comments and info are forced off, but allowNA is
        // kept as is. A formatted date takes the place of the text answer. The first selected
        // answer is passed alongside the full set of selected answers.
        FormItemVO(
            it.id,
            it.questionString(),
            it.order,
            it.maxScore,
            it.low,
            it.high,
            it.info,
            it.options.toEvalParamOptions(),
            it.reviewerEvaluationVo?.toReviewerEvaluation(it.type),
            it.draftReviewerEvaluationVo?.toReviewerEvaluation(it.type),
            it.ratingGuides.toRatingGuides(),
            it.mandatory,
            it.remediations?.toRemediations(),
            if (readOnly) false else it.allowRemediation,
            if (readOnly) false else it.allowComments,
            it.allowNA,
            it.guidanceDesc,
            it.isScoringEnabled,
            it.isRemediationAdded(formMode),
            it.commentAdded(formMode),
            sectionVo.id,
            it.filled(formMode),
            it.type.toFormItemType(),
            it.isNa(formMode),
            it.state.toFormItemState(),
            date ?: it.textAnswer(formMode),
            score,
            it.options.toOptions(),
            it.remediation()?.toRemediation(),
            it.comment(formMode),
            it.filled(formMode),
            it.selectedAnswer(formMode)?.get(0),
            it.selectedAnswer(formMode).toIntSet(),
            if (readOnly) false else it.showInfo,
            false,
            it.position.toPosition()
        )
    }

/**
 * Collects the ids of the filled items across all sections, in section order and then item order.
 * The result is an empty array when nothing is filled.
 */
fun FormData.filledItemIds(formMode: FormMode): Array<String> =
        sections.flatMap { it.items }.flatMap {
            if (it.filled(formMode)) listOf(it.id) else emptyList()
        }.toTypedArray()

/**
 * True only when the mode computed for this user and role is EDIT; any other mode gives false.
 */
fun FormData.isEditMode(isReviewer: Boolean, loggedInUserId: String) =
        getFormModeFor(isReviewer, loggedInUserId) == FormMode.EDIT

/**
 * Counts as pending until activity details and the learner summary are both present, there is at
 * least one section, and every section holds items. A missing part, or any section whose items are
 * null or empty, counts as pending.
 */
fun FormData.isPendingSubmission(): Boolean {
    val sectionVos = sections
    val sectionVo = sectionVos.firstOrNull { it.items.isNullOrEmpty() }
    return !(entityActivityDetailsVo != null && entityLearnerSummary != null && (sectionVos.isNotEmpty() && sectionVo == null))
}

/**
 * Same check as isPendingSubmission, except that the learner summary is not required.
 */
fun FormData.isPendingReview(): Boolean {
    val sectionVos = sections
    val sectionVo = sectionVos.firstOrNull { it.items.isNullOrEmpty() }
    return !(entityActivityDetailsVo != null && (sectionVos.isNotEmpty() && sectionVo == null))
}

fun FormData.hasNoActivityDetails(): Boolean {
    return entityActivityDetailsVo == null
}

/**
 * Counts as offline reviewed only when submission meta exists, has an offline review time, and its
 * result is not FAILURE. Missing meta gives false.
 */
fun FormData.isOfflineReviewed(): Boolean =
        reviewerFormSubmissionMeta?.let {
            it.offlineReviewedOn != null && it.resultType != ResultType.FAILURE
        } ?: false

/**
 * Approval also requires that the activity allows learner approval and that the learner summary is
 * not frozen, which is checked again at the return.
 */
fun FormData.isLearnerApprovalAllowed(): Boolean {
    var isAdAllowed = entityActivityDetailsVo?.allowLearnerApprove == true
    // reviewedOn is in seconds. A zero or negative value is treated as no review time, which
    // leaves the non-null check below without a date.
    val time = reviewerLearnerSummary?.reviewedOn?.let {
        if (it > 0) Date(it * 1000) else null
    }
    val freeze = entityLearnerSummary?.freeze
    // When the approval, review time and freeze flag are all present, approval is allowed again
    // only if the last approval predates the review. An approval at 100 with a review at 200
    // allows it if the reviewer finished and the form is not frozen, while an approval at 300
    // blocks it. Otherwise the result falls back to whether the reviewer has completed.
    isAdAllowed = isAdAllowed && (runIfAllNonNull(
        reviewerLearnerSummary?.learnerApproval, time, freeze
    ) { learnerApproval, date, isFreeze ->
        if ((learnerApproval.timestamp
                        ?: 0) < (date.time / 1000)) isReviewerCompleted() && !isFreeze else false
    } ?: isReviewerCompleted())
    return isAdAllowed && freeze != true
}

/**
 * REATTEMPT counts as completed; a missing learner summary or reviewer state gives false.
 */
fun FormData.isReviewerCompleted() = reviewerLearnerSummary?.reviewerState.let {
    it == ReviewerState.COMPLETED || it == ReviewerState.REATTEMPT
}

/**
 * Matches by constant name; a null session type becomes SINGLE.
 */
fun com.caltavik.felix.beans.enums.CoachingSessionType?.toCoachingSessionType(): CoachingSessionType =
        this?.let { CoachingSessionType.from(it.name) } ?: CoachingSessionType.SINGLE

/**
 * Null stays null. A missing approved flag becomes false, a missing comment becomes empty, a
 * missing timestamp becomes 0, and the timestamp is narrowed with toInt.
 */
fun LearnerApproval?.toLearnerApproval(): com.caltavik.android.parser.dwo.coaching.session.LearnerApproval? =
        this?.let {
            com.caltavik.android.parser.dwo.coaching.session.LearnerApproval(
                    approved ?: false, comment ?: "", timestamp?.toInt() ?: 0
            )
        }

/**
 * Null stays null, and each missing field becomes 0.
 */
fun com.caltavik.felix.beans.enity.CompletionCriteria?.toCompletionCriteria(): CompletionCriteria? =
        this?.let {
            CompletionCriteria(cutoffPercentage
                    ?: 0, cutoffScore
                    ?: 0, numOfSessions ?: 0)
        }

/**
 * Matches by constant name; null becomes UNKNOWN.
 */
fun EntityState?.toDbEntityState(): com.caltavik.android.database.enums.EntityState =
        this?.let { com.caltavik.android.database.enums.EntityState.from(it.name) }
                ?: com.caltavik.android.database.enums.EntityState.UNKNOWN

fun com.caltavik.felix.beans.enity.form.Position.toPosition() = Position.from(name)

/**
 * Matches by constant name; null becomes IN_PROGRESS.
 */
fun com.caltavik.felix.beans.enity.form.FormItemState?.toFormItemState() =
        this?.let { FormItemState.from(it.name) } ?: FormItemState.IN_PROGRESS

/**
 * Explicit mapping rather than by name: MCQ becomes YES_NO and MCQ_MS becomes MULTI_SELECT, while
 * null becomes NONE.
 */
fun com.caltavik.felix.beans.enity.form.FormItemType?.toFormItemType(): FormItemType =
        when (this) {
            null -> FormItemType.NONE
            com.caltavik.felix.beans.enity.form.FormItemType.TEXT -> FormItemType.TEXT
            com.caltavik.felix.beans.enity.form.FormItemType.TEXT_NUMERIC -> FormItemType.TEXT_NUMERIC
            com.caltavik.felix.beans.enity.form.FormItemType.TEXT_DATE -> FormItemType.TEXT_DATE
            com.caltavik.felix.beans.enity.form.FormItemType.TEXT_ALPHA -> FormItemType.TEXT_ALPHA
            com.caltavik.felix.beans.enity.form.FormItemType.MCQ -> FormItemType.YES_NO
            com.caltavik.felix.beans.enity.form.FormItemType.MCQ_MS -> FormItemType.MULTI_SELECT
            com.caltavik.felix.beans.enity.form.FormItemType.SLIDER -> FormItemType.SLIDER
            com.caltavik.felix.beans.enity.form.FormItemType.OVERALL_FEEDBACK -> FormItemType.OVERALL_FEEDBACK
            com.caltavik.felix.beans.enity.form.FormItemType.SECTION -> FormItemType.SECTION
            com.caltavik.felix.beans.enity.form.FormItemType.NONE -> FormItemType.NONE
        }

/**
 * valueOf needs a view SectionType constant with the same name, otherwise it throws
 * IllegalArgumentException. Null becomes OVERALL.
 */
fun SectionType?.toSectionType() =
        this?.let { com.caltavik.android.vos.coaching.SectionType.valueOf(it.name) }
                ?: com.caltavik.android.vos.coaching.SectionType.OVERALL

fun List<Option>.toEvalParamOptions(): List<EvalParamOption> = map { EvalParamOption(it.id, it.score) }

/**
 * Rating guide ids are converted with toInt.
 */
fun List<RatingGuide>.toRatingGuides(): List<com.caltavik.android.vos.coaching.RatingGuide> =
        map { com.caltavik.android.vos.coaching.RatingGuide(it.name, it.id.toInt()) }

/**
 * This Option constructor takes score before id, the reverse of the EvalParamOption order above.
 */
fun List<Option>.toOptions(): List<com.caltavik.android.vos.coaching.Option> =
        map { com.caltavik.android.vos.coaching.Option(it.score, it.id) }

fun List<Int>?.toIntSet(): MutableSet<Int>? = this?.map { it.toInt() }?.toMutableSet()

/**
 * Missing titles become empty strings, and the entity type is passed through unchanged.
 */
fun List<com.caltavik.felix.beans.enity.form.Remediation>.toRemediations(): List<Remediation> =
    map { Remediation(it.entityId, it.seriesId, it.entityType, it.title ?: "") }

/**
 * In the reverse direction, the entity type is mapped by name to the felix EntityType and stored
 * as its value.
 */
fun List<Remediation>.toDbRemediations(): List<com.caltavik.felix.beans.enity.form.Remediation> =
    map {
        com.caltavik.felix.beans.enity.form.Remediation(
            it.entityId,
            it.seriesId,
            it.entityType.toDbEntityType().value,
            it.title ?: ""
        )
    }

fun com.caltavik.felix.beans.enity.form.Remediation.toRemediation() =
    Remediation(
        entityId, seriesId, entityType, title
            ?: ""
    )

/**
 * The form item type comes from the caller, which takes it from the owning item. A missing
 * maxScore becomes 0 and a missing isNA becomes false.
 */
fun EvalParamEvaluationVo.toReviewerEvaluation(
    formItemType: com.caltavik.felix.beans.enity.form.FormItemType
) =
    ReviewerEvaluationVo(
        id,
        formItemType.toFormItemType(),
        score,
        comment,
        sendRemediation,
        remediations?.toRemediations(),
        maxScore ?: 0,
        isNA ?: false,
        evaluationVersion
    )

/**
 * Matches by constant name; null becomes UNKNOWN.
 */
fun com.caltavik.android.database.enums.EntityType?.toDbEntityType(): EntityType =
    this?.let {
        EntityType.from(it.name)
    } ?: EntityType.UNKNOWN

/**
 * Only the first document is mapped, and an empty list gives null. A missing title becomes an
 * empty string and a missing media type becomes id 0.
 */
fun toReviewDocs(docs: List<SupportedDocument>): ReviewDocs? {
        if (docs.isEmpty()) {
                return null
        }
        val document = docs[0]
        return ReviewDocs(document.id, document.title
                ?: "", document.mediaType?.id ?: 0)
}

/**
 * The reviewer becomes OPTIONAL at the given index.
 */
fun Reviewer.toReviewer(index: Int): com.caltavik.android.parser.dwo.module.base.Reviewer {
    return com.caltavik.android.parser.dwo.module.base.Reviewer(index, ReviewType.OPTIONAL)
}

/**
 * Indices follow list order starting at 0, so three reviewers get 0, 1 and 2.
 */
fun List<Reviewer>.toReviewers(): List<com.caltavik.android.parser.dwo.module.base.Reviewer> {
    return mapIndexed { idx, obj -> obj.toReviewer(idx) }
}

fun com.caltavik.felix.beans.ReviewerSettings?.toReviewerSettings(): ReviewerSettings? {
    if (this == null) return null
    // optionalReviewCount is always 0 and reviewCriteriaType is always ANY; a null reviewerDurationMandatory
    // becomes false.
    return ReviewerSettings(allowOverallFeedback = this.allowOverallFeedback, reviewerDurationMandatory = this.reviewerDurationMandatory ?: false, optionalReviewCount = 0, reviewCriteriaType = ReviewCriteriaType.ANY, reviewers = this.reviewers.toReviewers())
}
