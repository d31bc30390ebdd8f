/*
 * Holds one evaluation parameter as built by Evalparams.toVo, carrying both the submitted and the
 * draft reviewer evaluation so the extension functions can choose between them by form mode. Item
 * type, position and state pass up to BaseFormItem and are not kept as properties here.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.enums.EvalParamType

class EvalParamVO(
    val id: String,
    val name: String,
    val description: String?,
    formItemType: FormItemType,
    val evalParamType: EvalParamType,
    state: FormItemState,
    position: Position = Position.MIDDLE,
    val order: Int,
    val maxScore: Int,
    val low: Int?,
    val high: Int?,
    val info: String? = null,
    val reviewerEvaluationVo: EvalParamEvaluationVo?,
    val draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    val options: List<Option> = ArrayList(),
    val ratingGuides: List<RatingGuide> = ArrayList(),
    val remediations: List<Remediation>? = null,
    val allowRemediation: Boolean,
    val allowComments: Boolean,
    val mandatory: Boolean,
    val allowNA: Boolean,
    val showInfo: Boolean = true,
    val isScoringEnabled: Boolean,
    val showScoreAndQuestionOnly: Boolean = false,
    val guidanceEnabled: Boolean,
    val guidanceDesc: String?
) : BaseFormItem(formItemType, position, state)
