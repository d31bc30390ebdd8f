/*
 * Extension helpers that read an EvalParamVO's stored reviewer evaluation and turn it into
 * answers, scores and flags for a form item. Most readers go through getEvaluationVo, which takes
 * the draft evaluation in EDIT and VIEW_OFFLINE_SUBMITTED modes and the submitted one otherwise,
 * so one item can show different answers per mode. Answers live in plain fields: text and date
 * answers in the comment string, option picks as ids in the id string, and slider positions as a
 * score scaled against maxScore. Evalparams.toVo builds the VO from the database entity.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.enums.FormMode
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.entity.form.evalparams.Evalparams

/**
 * Scales a raw score by maxScore / high and truncates toward zero, e.g. score 5, high 10, maxScore
 * 4 gives 5 / 10 * 4 = 2; the result is null unless both low and high are set.
 */
fun EvalParamVO.calculateScore(score: Int): Int? {
    return if (low != null && high != null) {
        (score / high.toFloat() * maxScore).toInt()
    } else null
}

/**
 * Reads the free comment on choice and slider items; text items keep their answer in the same
 * comment field, which textAnswer reads instead.
 */
fun EvalParamVO.comment(formMode: FormMode): String? {
    return when (type) {
        FormItemType.SLIDER, FormItemType.MCQ, FormItemType.MCQ_MS -> {
            getEvaluationVo(formMode)?.comment
        }
        else -> null
    }
}

fun EvalParamVO.textAnswer(formMode: FormMode): String? {
    return when (type) {
        FormItemType.TEXT, FormItemType.TEXT_NUMERIC, FormItemType.TEXT_ALPHA, FormItemType.OVERALL_FEEDBACK -> {
            getEvaluationVo(formMode)?.comment
        }
        else -> null
    }
}

/**
 * Date answers are stored as a number string in the comment field; the result is null when the
 * item is marked NA, when no value is stored, or when the value does not parse as a Long, and a
 * parse failure is only logged.
 */
fun EvalParamVO.selectedDate(formMode: FormMode): Long? {
    if (allowNA && isNa(formMode)) {
        return null
    }
    return getEvaluationVo(formMode)?.comment?.run {
        try {
            toLong()
        } catch (e: NumberFormatException) {
            Logger.i("Eval Params", e.message ?: "")
            null
        }
    }
}

fun EvalParamVO.isRemediationAdded(formMode: FormMode): Boolean {
    return getEvaluationVo(formMode)?.remediations?.isNotEmpty() ?: false
}

/**
 * Slider and single-choice items give a one-element list, while multi-select can give several ids;
 * NA, other types and unreadable data give null.
 */
fun EvalParamVO.selectedAnswer(formMode: FormMode): List<Int>? {
    if (allowNA && isNa(formMode)) {
        return null
    }
    return when (type) {
        FormItemType.SLIDER -> {
            getSelectedAnswerForSlider(formMode)?.let { listOf(it) }
        }
        FormItemType.MCQ -> {
            getSelectedAnswerForMCQ(formMode)?.let { listOf(it) }
        }
        FormItemType.MCQ_MS -> {
            getSelectedAnswerForMultiSelectMCQ(formMode)
        }
        else -> null
    }
}

/**
 * For example, score 2, maxScore 4, low 1 and high 10 give 1 + 0.5 * 9 = 5.5, truncated to 5; a
 * maxScore of 0 yields null instead of dividing by zero.
 */
private fun EvalParamVO.getSelectedAnswerForSlider(mode: FormMode): Int? {
    val score = getEvaluationVo(mode)?.score
    // Maps the stored score back onto the slider's low..high range
    return if (score != null && maxScore != 0 && low != null && high != null) {
        (low + (score / maxScore.toFloat()) * (high - low)).toInt()
    } else null
}

private fun EvalParamVO.getSelectedAnswerForMCQ(mode: FormMode): Int? {
    val evaluationVo = getEvaluationVo(mode)
    // The return inside run leaves the whole function, so a parsed id skips the final return null;
    // an NA evaluation or a non-numeric id falls through to it.
    evaluationVo?.id?.run {
        try {
            if (!isNa(mode)) {
                return toInt()
            }
        } catch (e: NumberFormatException) {
            Logger.i("Eval Params", e.message ?: "")
        }
    }
    return null
}

private fun EvalParamVO.getSelectedAnswerForMultiSelectMCQ(mode: FormMode): List<Int>? {
    val evaluationVo = getEvaluationVo(mode)
    evaluationVo?.id?.run {
        try {
            if (!isNa(mode)) {
                // Ids are comma-separated; if any piece is not an integer, an empty id string
                // included, the whole selection becomes null.
                return split(",").map { it.toInt() }
            }
        } catch (e: NumberFormatException) {
            Logger.i("Eval Params", e.message ?: "")
        }
    }
    return null
}

fun EvalParamVO.isNa(formMode: FormMode): Boolean {
    return getEvaluationVo(formMode)?.isNA ?: false
}

/**
 * An allowed NA always counts as filled; text needs a non-empty answer, dates need a parsable
 * value, and other types need either a selected option or a stored score.
 */
fun EvalParamVO.filled(formMode: FormMode): Boolean {
    return if (allowNA && isNa(formMode)) {
        true
    } else if (type == FormItemType.OVERALL_FEEDBACK || type.isText()) {
        val text = textAnswer(formMode)
        text != null && text != ""
    } else if (type.isDate()) {
        selectedDate(formMode) != null
    } else {
        // A missing evaluation counts as unfilled; with a score range the stored score alone
        // decides.
        getEvaluationVo(formMode)?.run {
            // Check for Options as it's answer
            if (maxScore == null || maxScore == 0) {
                selectedAnswer(formMode) != null
            } else {
                score != null
            }
        } ?: false
    }
}

/**
 * Defaulting to VIEW lets callers omit the mode and get the submitted evaluation.
 */
fun EvalParamVO.getEvaluationVo(formMode: FormMode = FormMode.VIEW): EvalParamEvaluationVo? {
    return when (formMode) {
        FormMode.EDIT, FormMode.VIEW_OFFLINE_SUBMITTED -> {
            draftReviewerEvaluationVo
        }
        else -> {
            reviewerEvaluationVo
        }
    }
}

/**
 * -1 stands for no score, both when the item is marked NA (only if NA is allowed) and when no
 * score is stored.
 */
fun EvalParamVO.getScore(formMode: FormMode): Int {
    return if (allowNA && isNa(formMode)) {
        -1
    } else {
        getEvaluationVo(formMode)?.score ?: -1
    }
}

fun EvalParamVO.showScore(formMode: FormMode): Boolean {
    // Unlike getScore, this NA check ignores allowNA, so any evaluation flagged NA hides the
    // score.
    return (getEvaluationVo(formMode)?.score != null && !isNa(formMode) && isScoringEnabled)
}

/**
 * True when a comment string exists, even an empty one, and only for choice and slider types.
 */
fun EvalParamVO.commentAdded(formMode: FormMode): Boolean {
    return when (type) {
        FormItemType.MCQ, FormItemType.MCQ_MS, FormItemType.SLIDER -> getEvaluationVo(formMode)?.comment != null
        else -> false
    }
}

/**
 * For example, a mandatory item named Safety shows as "* Safety".
 */
fun EvalParamVO.questionString(): String {
    return if (mandatory) "* $name" else name
}

fun EvalParamVO.scoreForOption(id: String): Int? {
    return options.find { it.id == id }?.score
}

/**
 * Reads the remediations list itself rather than the allowRemediation field.
 */
fun EvalParamVO.allowRemediation(): Boolean {
    return remediations?.isNotEmpty() ?: false
}

fun EvalParamVO.canShowRemediation(): Boolean {
    return remediation() != null
}

fun EvalParamVO.remediation(): Remediation? {
    return remediations?.firstOrNull()
}

/**
 * Same -1 fallback as getScore, but without the NA check.
 */
fun EvalParamVO.evaluationVo(formMode: FormMode): Int {
    return getEvaluationVo(formMode)?.score ?: -1
}

fun EvalParamVO.isItemEditable(): Boolean {
    return state == FormItemState.SUBMITTED
}

fun EvalParamVO.isNotAttempted(): Boolean {
    return state == FormItemState.NOT_ATTEMPTED
}

/**
 * State starts as IN_PROGRESS, null options become an empty list, info falls back to an empty
 * string when desc is null, and each guidance map entry becomes a RatingGuide built from its value
 * and then its key.
 */
fun Evalparams.toVo(position: Position): EvalParamVO {
    return EvalParamVO(
        id = id,
        name = name,
        description = desc,
        formItemType = staticType,
        order = evalParamsOrder,
        maxScore = maxScore,
        low = low,
        high = high,
        info = desc ?: "",
        state = FormItemState.IN_PROGRESS,
        options = options ?: emptyList(),
        ratingGuides = this.guidance?.map { RatingGuide(it.value, it.key) }
            ?: emptyList(),
        position = position,
        remediations = remediations,
        allowRemediation = allowRemediations,
        allowComments = allowComments,
        allowNA = allowNA,
        guidanceDesc = guidanceDesc,
        guidanceEnabled = guidanceEnabled,
        mandatory = mandatory,
        isScoringEnabled = isScoring,
        reviewerEvaluationVo = reviewerEvaluationVo,
        draftReviewerEvaluationVo = draftReviewerEvaluationVo,
        evalParamType = type,
        showScoreAndQuestionOnly = true
    )
}
