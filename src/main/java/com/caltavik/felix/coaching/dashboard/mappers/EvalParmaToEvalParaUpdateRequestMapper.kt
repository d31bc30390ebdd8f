package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.coaching.type.EvalParamUpdateRequest
import com.caltavik.felix.coaching.type.ModuleType
import com.caltavik.felix.coaching.type.RemediationInput
import com.caltavik.felix.coaching.type.ReviewerEvaluationVoInput
import com.caltavik.felix.datasource.mappers.Mapper
import m9.q0_2

/**
 * Builds one update request per map entry, using the map key as evalParamUserId. Request order
 * follows map iteration order.
 */
val EvalParmaToEvalParaUpdateRequestMapper : Mapper<Map<String, EvalParamEvaluationVo>,List<EvalParamUpdateRequest>> =  object :
    Mapper<Map<String, EvalParamEvaluationVo>, List<EvalParamUpdateRequest>> {
    // Every input field is wrapped with q0_2.b, nullable ones included. Remediations stay null
    // when the value has none. A remediation's stored type goes through its EntityType name into
    // ModuleType, so both enums must share names.
    override fun map(data: Map<String, EvalParamEvaluationVo>):List<EvalParamUpdateRequest> {
           return data.map {
               EvalParamUpdateRequest(
                   evalParamUserId = it.key  ,
                   reviewerEvaluationVoInput = ReviewerEvaluationVoInput(
                       score = q0_2.b(it.value.score)  ,
                       comment = q0_2.b(it.value.comment),
                       sendRemediation =  q0_2.b(it.value.sendRemediation),
                       id = q0_2.b(it.value.id) ,
                       isNa =  q0_2.b(it.value.isNA),
                       maxScore = q0_2.b(it.value.maxScore),
                       evaluationVersion = q0_2.b(it.value.evaluationVersion),
                       remediations = q0_2.b(it.value.remediations?.map { remediation ->
                           RemediationInput(
                               entityId = q0_2.b(remediation.entityId),
                               seriesId = q0_2.b(remediation.seriesId),
                               mtEntityType = q0_2.b(ModuleType.safeValueOf(EntityType.from(remediation.entityType).name))
                           )
                       })
                   )
               )
           }
    }
}
