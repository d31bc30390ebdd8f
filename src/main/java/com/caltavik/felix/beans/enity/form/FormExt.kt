/*
 * List helpers that select form items by type, mandatory flag or mode-dependent fill state and sum
 * their scores; both sums count only filled items not marked NA.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.enums.FormMode

fun List<EvalParamVO>.nonNullScores(formMode: FormMode) = this.filter { it.getScore(formMode) > 0 }

fun List<EvalParamVO>.filledItems(formMode: FormMode) = this.filter { it.filled(formMode) && !it.isNa(formMode) }

fun List<EvalParamVO>.compulsoryItems() = this.filter { it.mandatory }

fun List<BaseFormItem>.sections() = this.filterIsInstance<FormSectionVO>()

fun List<EvalParamVO>.removeEmptyDrafts() = this.filter { it.reviewerEvaluationVo != null }

/**
 * Scores of zero or below are dropped before summing.
 */
fun List<EvalParamVO>.totalScore(formMode: FormMode) = this.filledItems(formMode).nonNullScores(formMode).sumBy { it.getScore(formMode) }

fun List<EvalParamVO>.totalMaxScore(formMode: FormMode) = this.filledItems(formMode).sumBy { it.maxScore }

fun List<BaseFormItem>.formItems() = this.asSequence().filter { it is EvalParamVO }.map { it as EvalParamVO }.toList()
