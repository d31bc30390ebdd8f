/*
 * Holds one row returned by the evalparams query. Each row pairs a parameter's form definition
 * with the evaluation state for one reviewer, user and session, and toString renders it as a
 * labelled multi-line block.
 */
package com.caltavik.felix.database.entity.form.evalparams

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EvalParamType

/**
 * The last five fields are nullable and stand for the per-user side of the row. Being a data
 * class, equals and hashCode compare all twenty-four fields, including the evaluation objects,
 * options and remediations.
 */
public data class Evalparams(
    val id: String,
    val type: EvalParamType,
    val staticType: FormItemType,
    val low: Int?,
    val high: Int?,
    val mandatory: Boolean,
    val allowNA: Boolean,
    val maxScore: Int,
    val evalParamsOrder: Int,
    val options: List<Option>?,
    val isScoring: Boolean,
    val desc: String?,
    val name: String,
    val allowComments: Boolean,
    val allowRemediations: Boolean,
    val guidanceDesc: String?,
    val guidanceEnabled: Boolean,
    val guidance: Map<String, String>?,
    val remediations: List<Remediation>?,
    val reviewerEvaluationVo: EvalParamEvaluationVo?,
    val draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    val reviewerId: String?,
    val userId: String?,
    val sessionNo: Int?
) {
    /**
     * trimMargin strips everything up to and including each leading pipe, so every field prints on
     * its own indented line between the brackets. Null values print as the word null.
     */
    override fun toString(): String = """
  |Evalparams [
  |  id: $id
  |  type: $type
  |  staticType: $staticType
  |  low: $low
  |  high: $high
  |  mandatory: $mandatory
  |  allowNA: $allowNA
  |  maxScore: $maxScore
  |  evalParamsOrder: $evalParamsOrder
  |  options: $options
  |  isScoring: $isScoring
  |  desc: $desc
  |  name: $name
  |  allowComments: $allowComments
  |  allowRemediations: $allowRemediations
  |  guidanceDesc: $guidanceDesc
  |  guidanceEnabled: $guidanceEnabled
  |  guidance: $guidance
  |  remediations: $remediations
  |  reviewerEvaluationVo: $reviewerEvaluationVo
  |  draftReviewerEvaluationVo: $draftReviewerEvaluationVo
  |  reviewerId: $reviewerId
  |  userId: $userId
  |  sessionNo: $sessionNo
  |]
  """.trimMargin()
}
