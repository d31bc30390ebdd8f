/*
 * Turns learner-form items and their reviewer evaluations into display state, and groups, sorts,
 * positions and totals them. prepareFormItem runs per item in a fixed order: the draft evaluation
 * fills a missing one, options are rebuilt, NA is set, then the comment or typed answer is
 * applied, and finally score and filled state. Filled state is derived last because it reads the
 * answer and score written by the earlier steps. The section helpers build fresh section copies
 * around the same item objects and set each item's row position. The reducers read the flags that
 * prepareFormItem leaves behind.
 */
package app.util

import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.exceptions.InvalidDataException
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.Option
import com.caltavik.android.vos.coaching.Position
import com.caltavik.android.vos.coaching.SectionType
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import timber.log.Timber
import java.util.Date

/**
 * Every item is cast to LearnerFormItemVO, so any other Expandable throws ClassCastException.
 * Items with a null section share one null-keyed group, groups keep the order in which they first
 * appear, and each group takes its section from its first item.
 */
fun groupBySection(dummyFormItems: List<Expandable<String>>): List<Expandable<String>> {
    return dummyFormItems
        .map { it as LearnerFormItemVO }
        .groupBy { it.section?.id }
        .map { (_, items) ->
            LearnerSectionVo(items[0].section, items)
        }
        .toMutableList()
}

fun updateNotApplicable(formItemVO: LearnerFormItemVO) {
    // With no evaluation the item counts as applicable.
    formItemVO.na = formItemVO.reviewerEvaluationVo?.isNA ?: false
}

//region Reducing

fun List<LearnerFormItemVO>.resetReviewerEvaluations(): List<LearnerFormItemVO> {
    // apply returns each receiver, so the caller's own items are cleared in place, not copies.
    return map {
        it.apply {
            draftReviewerEvaluationVo = null
            reviewerEvaluationVo = null
            clearAnswer()
        }
    }
}

fun List<LearnerFormItemVO>.totalScore(): Int {
    // The `!!` cannot fail because filterScored has already dropped null scores. For example,
    // scores 3, 5 (NA) and null give 3, and an empty list gives 0.
    return filterFilled().filterScored().sumOf { it.score!! }
}

fun List<LearnerFormItemVO>.areCompulsoryFilled(): Boolean {
    // All items in an empty list pass, so a form with no compulsory items counts as complete.
    return filterCompulsory().all { it.isFilled || it.na }
}

fun sortFormSections(items: List<Expandable<String>>): List<Expandable<String>> {
    return items.filterSections().sortSections()
}

fun List<Expandable<String>>.sortSections(): List<Expandable<String>> {
    // Non-section rows are dropped here and positions are assigned only after both levels are
    // sorted.
    return sortedSectionsV2().toList().assignPositions()
}

//endregion

//region Filtering

fun List<RecyclerRowItem<String>>.filterFormItems(): List<LearnerFormItemVO> {
    return filterIsInstance<LearnerFormItemVO>()
}

fun List<RecyclerRowItem<String>>.filterSections(): List<LearnerSectionVo> {
    return filterIsInstance<LearnerSectionVo>()
}

fun List<LearnerFormItemVO>.filterCompulsory(): List<LearnerFormItemVO> {
    return this.filter { it.compulsory }
}

fun List<LearnerFormItemVO>.filterFilled(): List<LearnerFormItemVO> {
    return this.filter { it.isFilled && !it.na }
}

fun List<LearnerFormItemVO>.filterScored(): List<LearnerFormItemVO> {
    return this.filter { it.score != null }
}

fun List<LearnerSectionVo>.filterOverallSections(): List<LearnerSectionVo> {
    return this.filter { it.sectionType == SectionType.OVERALL }
}

//endregion

private fun List<Expandable<String>>.sortedSectionsV2(): Sequence<LearnerSectionVo> {
    // Only the section objects are copied. The items inside are the same instances, filtered to
    // form items and stably sorted by order.
    return this
        .filterSections()
        .asSequence()
        .map { section ->
            section.copy(items = section.items.filterFormItems().sortedBy { it.order })
        }
        .sortedBy { it.order }
}


/**
 * Every item is first reset to MIDDLE so that positions from an earlier pass don't survive.
 * Example: a hidden section header with 3 items gives TOP, MIDDLE, BOTTOM; a shown header gives
 * MIDDLE, MIDDLE, BOTTOM; a hidden header with one item gives SINGLE.
 */
private fun List<Expandable<String>>.assignPositions(): List<Expandable<String>> {
    return this.filterSections()
        .map { section ->
            section.items
                .map { it as LearnerFormItemVO }
                .map { formItem ->
                    formItem.position = Position.MIDDLE
                    formItem
                }.apply {
                    if (!section.showSection) {
                        if (this.size == 1) {
                            this.first().position = Position.SINGLE
                        } else {
                            this.first().position = Position.TOP
                            this.last().position = Position.BOTTOM
                        }
                    } else {
                        this.last().position = Position.BOTTOM
                    }
                }.let { items ->
                    section.copy(items = items)
                }
        }
}

private fun initReviewerEvaluation(vo: LearnerFormItemVO) {
    // A saved evaluation always takes precedence, and the draft is used only when none exists.
    if (vo.reviewerEvaluationVo == null) {
        vo.reviewerEvaluationVo = vo.draftReviewerEvaluationVo
    }
}

private fun applyReviewerComment(vo: LearnerFormItemVO) {
    val comment = vo.reviewerEvaluationVo?.comment
    // Text types take the comment as the answer, and a null comment clears it. Date items parse
    // the comment as epoch seconds. Other types keep the comment separate from the answer and flag
    // commentAdded only when it is non-empty.
    when (vo.type) {
        FormItemType.TEXT,
        FormItemType.TEXT_NUMERIC,
        FormItemType.TEXT_ALPHA,
        FormItemType.OVERALL_FEEDBACK -> {
            vo.answer = comment
            vo.commentAdded = false
        }
        FormItemType.TEXT_DATE -> {
            comment?.let {
                try {
                    vo.selectedDate = it.toLong()
                    // Date expects milliseconds, so the seconds are multiplied by 1000. For
                    // example, "90" gives selectedDate 90 and Date(90000). A non-numeric comment
                    // fails on the first toLong, so nothing is set and the error is only logged.
                    vo.answer = FormDataUtils.formatDateShort(Date(it.toLong() * 1000))
                } catch (e: NumberFormatException) {
                    Timber.e(e)
                }
            }
        }
        else -> {
            comment?.let {
                vo.comment = it
                vo.answer = null
                if (it != "") {
                    vo.commentAdded = true
                }
            }
        }
    }
}

private fun applyAnswerByType(vo: LearnerFormItemVO) {
    when (vo.type) {
        FormItemType.SLIDER -> applySliderAnswer(vo)
        FormItemType.YES_NO -> applyYesNoAnswer(vo)
        FormItemType.MULTI_SELECT -> applyMultiSelectAnswer(vo)
        else -> Unit
    }
}

private fun applyYesNoAnswer(vo: LearnerFormItemVO) {
    // The evaluation id carries the selected option id as a decimal string. NA items keep no
    // selection.
    vo.reviewerEvaluationVo?.id?.let { id ->
        try {
            if (!vo.na) {
                vo.selectedAnswer = id.toInt()
            }
        } catch (e: NumberFormatException) {
            Timber.e(
                InvalidDataException(
                    "Selected Answer id is not a number $id",
                ),
            )
        }
    }
}

private fun applyMultiSelectAnswer(vo: LearnerFormItemVO) {
    // The ids are comma-separated and trimmed, so "3, 7,3" becomes {3, 7} in first-seen order.
    vo.reviewerEvaluationVo?.id?.let { id ->
        if (!vo.na) {
            vo.selectedAnswerSet = id
                .split(",")
                .map { it.trim().toInt() }
                .toCollection(LinkedHashSet())
        }
    }
}

private fun updateScore(vo: LearnerFormItemVO) {
    vo.score = vo.reviewerEvaluationVo?.score
}

private fun updateFilledState(vo: LearnerFormItemVO) {
    // Text types are filled only when the answer is non-empty; other types are filled when a score
    // is present.
    vo.isFilled =
        when (vo.type) {
            FormItemType.OVERALL_FEEDBACK -> vo.answer != null && vo.answer != ""
            else -> {
                if (vo.type.isText()) {
                    vo.answer != null && vo.answer != ""
                } else {
                    vo.score != null
                }
            }
        }
}

// Maps the reviewer's score onto the slider's low..high range.
private fun applySliderAnswer(vo: LearnerFormItemVO) {
    runIfAllNonNull(vo.reviewerEvaluationVo, vo.low, vo.high) { evaluation, low, high ->
        val score = evaluation.score
        // The maxScore guard avoids dividing by zero. Example: low 0, high 10, maxScore 4 and
        // score 3 give 0 + 0.75 × 10 = 7.5, which toInt truncates to 7.
        if (score != null && vo.maxScore != 0) {
            vo.selectedAnswer = (low + (((score.toFloat() / vo.maxScore) * (high - low)))).toInt()
        }
    }
}

fun List<LearnerFormItemVO>.clearAnswers(): List<LearnerFormItemVO> {
    // The same instances are returned with their answers cleared and their section's filled flag
    // and score reset.
    map {
        it.clearAnswer()
        it.section?.filled = false
        it.section?.score = null
        it
    }.let {
        return it
    }
}


fun prepareFormItem(formItemVO: LearnerFormItemVO) {
    // Order matters here. NA must be set before applyAnswerByType checks it, and score and answer
    // must exist before updateFilledState reads them.
    formItemVO.run {
        initReviewerEvaluation(formItemVO)
        options = optionsFromDb.map { Option(it.score, it.id) }
        reviewerEvaluationVo?.apply {
            formItemVO.remediationAdded = remediations?.isNotEmpty() == true
        }
        updateNotApplicable(formItemVO)
        // NA items skip the reviewer comment entirely, so text NA items keep whatever answer they
        // already had.
        if (reviewerEvaluationVo?.isNA == true) {
            formItemVO.na = true
        } else {
            applyReviewerComment(this)
        }
        applyAnswerByType(this)
        // Holds the first remediation, or null when the list is empty or absent.
        remediation = remediations?.firstOrNull()
        updateScore(this)
        updateFilledState(this)
    }
}
