/*
 * Builds the input list for the eval-param update GraphQL mutation from evaluations keyed by
 * eval-param id. Each map entry becomes one EvalParamUpdateRequest, with its key as evalParamId
 * and its evaluation as a ReviewerEvaluationVoInput. The request order follows the map's iteration
 * order. An empty map gives an empty list.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.coaching.type.EvalParamUpdateRequest
import com.caltavik.felix.coaching.type.ModuleType
import com.caltavik.felix.coaching.type.RemediationInput
import com.caltavik.felix.coaching.type.ReviewerEvaluationVoInput
import com.caltavik.felix.datasource.mappers.Mapper
import com.apollographql.apollo3.api.Optional

/**
 * The mapper is a single object with no fields, so one shared instance serves every caller.
 */
val evalParmaToEvalParaUpdateRequestMapper : Mapper<Map<String, EvalParamEvaluationVo>,List<EvalParamUpdateRequest>> =  object :
    Mapper<Map<String, EvalParamEvaluationVo>, List<EvalParamUpdateRequest>> {
    // Every input field is wrapped with Optional.b, nullable ones included. Remediations stay null
    // when the value has none. A remediation's stored type goes through its EntityType name into
    // ModuleType, so both enums must share names.
    override fun map(data: Map<String, EvalParamEvaluationVo>):List<EvalParamUpdateRequest> {
           return data.map {
               // For example, the entry "p1" with score 3 and no comment gives evalParamId "p1",
               // with score wrapped as present 3. Because presentIfNotNull wraps a null as absent,
               // comment is absent rather than present as null.
               EvalParamUpdateRequest(
                   evalParamId = it.key  ,
                   reviewerEvaluationVo = ReviewerEvaluationVoInput(
                       score = Optional.presentIfNotNull(it.value.score)  ,
                       comment = Optional.presentIfNotNull(it.value.comment),
                       sendRemediation =  Optional.presentIfNotNull(it.value.sendRemediation),
                       id = Optional.presentIfNotNull(it.value.id) ,
                       isNA =  Optional.presentIfNotNull(it.value.isNA),
                       maxScore = Optional.presentIfNotNull(it.value.maxScore),
                       evaluationVersion = Optional.presentIfNotNull(it.value.evaluationVersion),
                       remediations = Optional.presentIfNotNull(it.value.remediations?.map { remediation ->
                           RemediationInput(
                               entityId = Optional.presentIfNotNull(remediation.entityId),
                               seriesId = Optional.presentIfNotNull(remediation.seriesId),
                               mtEntityType = Optional.presentIfNotNull(ModuleType.safeValueOf(EntityType.from(remediation.entityType).name))
                           )
                       })
                   )
               )
           }
    }
}
