/*
 * Extension functions work out a section's completion, scores and item counts from its items for a
 * form mode, and turn a stored Section into a FormSectionVO.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.enums.FormMode
import com.caltavik.felix.database.entity.form.section.Section

fun FormSectionVO.isAllItemsFilled(formMode: FormMode): Boolean {
    // A section is complete when no item is both unfilled and not marked NA, so an empty section
    // counts as complete.
    return items.none { !it.filled(formMode) && !it.isNa(formMode) }
}

fun FormSectionVO.isMandatory(): Boolean {
    return items.any { it.mandatory }
}

fun FormSectionVO.calculatedScore(formMode: FormMode): Int {
    return items.formItems().totalScore(formMode)
}

fun FormSectionVO.calculatedTotalScore(formMode: FormMode): Int {
    return items.formItems().totalMaxScore(formMode)
}

fun FormSectionVO.calculatedScorePercentage(formMode: FormMode): Int {
    // This divides by the stored maxScore, not calculatedTotalScore: a score of 7 with a max of 30
    // gives 23 after truncation, and a null or zero max gives 0.
    return if (maxScore != null && maxScore != 0) {
        ((calculatedScore(formMode).toFloat() / maxScore!!.toFloat()) * 100).toInt()
    } else 0;
}

fun FormSectionVO.compulsoryFilledItemCount(formMode: FormMode): Int {
    return items.compulsoryItems().count { it.filled(formMode) }
}

fun FormSectionVO.filledItemCount(formMode: FormMode): Int {
    return items.formItems().count { it.filled(formMode) || it.isNa(formMode) }
}

fun Section.toVO(evalParamVO: MutableList<EvalParamVO>, isShowSection: Boolean?,): FormSectionVO {
    val sectionType = SectionType.from(staticType)
    // A visibility passed in by the caller overrides the stored one only for NORMAL sections;
    // other sections keep the stored showSection.
    return FormSectionVO(
        id=id,
        name=name,
        order=sectionOrder,
        score=score,
        maxScore=maxScore,
        sectionType = sectionType,
        showSection = if (sectionType == SectionType.NORMAL && isShowSection != null) isShowSection else showSection,
        items = evalParamVO,
        showMaxScoreAndParametersCount = true,
        showAverageScoreAndParametersCount = true,
        showScore = true
    )
}
