/*
 * Holds one section's settings and its evaluation items, typed as a single-position SECTION form
 * item.
 */
package com.caltavik.felix.beans.enity.form

/**
 * showSection is the only var and has no default, so every construction must supply it.
 */
data class FormSectionVO(
    val id: String,
    val name: String,
    val order: Int,
    val compulsory: Boolean = false,
    val score: Int?= null,
    val maxScore: Int? = null,
    val sectionType: SectionType = SectionType.NORMAL,
    val items: MutableList<EvalParamVO> = mutableListOf(),
    val showMaxScoreAndParametersCount: Boolean = false,
    val showAverageScoreAndParametersCount: Boolean = false,
    val showScore: Boolean = true,
    var showSection: Boolean
) : BaseFormItem(FormItemType.SECTION, Position.SINGLE)
