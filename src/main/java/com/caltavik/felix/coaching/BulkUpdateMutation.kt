/*
 * Sends one BulkUpdate GraphQL mutation that writes evaluations for several eval params of a
 * learner's session. For each param, the reply returns the stored node with its submitted and
 * draft evaluations. The four constructor values become the operation variables through
 * serializeVariables, and the text sent is OPERATION_DOCUMENT. BulkUpdateMutation_ResponseAdapter
 * parses the reply into the nested Data classes below. Those classes mirror the document's
 * selection set field for field, and rootField() describes the same tree through
 * BulkUpdateMutationSelections.
 */
package com.caltavik.felix.coaching

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.coaching.adapter.BulkUpdateMutation_ResponseAdapter
import com.caltavik.felix.coaching.selections.BulkUpdateMutationSelections
import com.caltavik.felix.coaching.type.EvalParamUpdateRequest
import com.caltavik.felix.coaching.type.adapter.EvalParamUpdateRequest_InputAdapter

/**
 * Saves a reviewer's scores for several eval params of one session in a single call. The
 * selection set is the one of BulkUpdateMutationSelections and of the response adapter.
 */
data class BulkUpdateMutation(
  val entityId: String,
  val userId: String,
  val sessionNo: Int,
  val request: List<EvalParamUpdateRequest>
) : Mutation<BulkUpdateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables in the order entityId, userId, sessionNo, request. Each name matches a
   * $variable declared in OPERATION_DOCUMENT. request is written as a JSON array, with every item
   * encoded by EvalParamUpdateRequest_InputAdapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("entityId")
    StringAdapter.toJson(writer, customScalarAdapters, entityId)
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, userId)
    writer.name("sessionNo")
    IntAdapter.toJson(writer, customScalarAdapters, sessionNo)
    writer.name("request")
    EvalParamUpdateRequest_InputAdapter.obj().list().toJson(writer, customScalarAdapters, request)
  }

  /**
   * Parsing starts at the Data adapter, which reads coachingAction and the levels below it.
   */
  override fun adapter(): Adapter<Data> = BulkUpdateMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named data of the schema's Mutation type, carrying the
   * selection tree of BulkUpdateMutationSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.caltavik.felix.coaching.type.Mutation.type).selections(BulkUpdateMutationSelections.__root).build()

  data class Data(
    val coachingAction: CoachingAction?
  ) : Mutation.Data

  data class CoachingAction(
    val bulkUpdateEvalParam: List<BulkUpdateEvalParam?>?
  ) {
    /**
     * Drops null entries but keeps the list's own null. For example, [a, null, b] gives [a, b], a
     * list holding only nulls gives an empty list, and a null list gives null.
     */
    fun bulkUpdateEvalParamFilterNotNull(): List<BulkUpdateEvalParam>? = bulkUpdateEvalParam?.filterNotNull()
  }

  /**
   * Both fields are non-null, so every returned entry names its eval param and carries a node.
   */
  data class BulkUpdateEvalParam(
    val evalParamId: String,
    val userEvalParamNodeVo: UserEvalParamNodeVo
  )

  /**
   * Every field of the stored node may be null, including the two evaluation objects.
   */
  data class UserEvalParamNodeVo(
    val id: String?,
    val userId: String?,
    val entityId: String?,
    val sessionNo: Int?,
    val entityVersion: Int?,
    val type: String?,
    val reviewerId: String?,
    val score: Int?,
    val maxScore: Int?,
    val lastUpdatedTimestamp: Int?,
    val refNode: RefNode?,
    val reviewerEvaluationVo: ReviewerEvaluationVo?,
    val draftReviewerEvaluationVo: DraftReviewerEvaluationVo?
  )

  data class RefNode(
    val id: String?,
    val type: Int?
  )

  /**
   * The submitted evaluation. Its remediations list and each of its entries may be null.
   */
  data class ReviewerEvaluationVo(
    val id: String?,
    val score: Int?,
    val comment: String?,
    val sendRemediation: Boolean?,
    val type: String?,
    val isNa: Boolean?,
    val maxScore: Int?,
    val evaluationVersion: Int?,
    val remediations: List<Remediation?>?
  )

  data class Remediation(
    val entityId: String?,
    val seriesId: String?,
    val mtEntityType: Int?
  )

  /**
   * The draft evaluation has the same fields as ReviewerEvaluationVo, but in the document's order
   * (isNa before type). Its remediations use the separate class Remediation1.
   */
  data class DraftReviewerEvaluationVo(
    val id: String?,
    val score: Int?,
    val comment: String?,
    val sendRemediation: Boolean?,
    val isNa: Boolean?,
    val type: String?,
    val maxScore: Int?,
    val evaluationVersion: Int?,
    val remediations: List<Remediation1?>?
  )

  data class Remediation1(
    val entityId: String?,
    val seriesId: String?,
    val mtEntityType: Int?
  )

  companion object {
    const val OPERATION_ID: String = "74d883d1be4f8abfab1035a14be676bb6e704eb22f1232dfbb44260430c0e620"

    /**
     * Each \$ is escaped so that the Kotlin string keeps a literal GraphQL variable marker instead
     * of starting a string template.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation BulkUpdate(\$entityId: String!, \$userId: String!, \$sessionNo: Int!, \$request: [EvalParamUpdateRequest!]!) { coachingAction { bulkUpdateEvalParam(entityId: \$entityId, request: \$request, sessionNo: \$sessionNo, userId: \$userId) { evalParamId userEvalParamNodeVo { id userId entityId sessionNo entityVersion type reviewerId score maxScore lastUpdatedTimestamp refNode { id type } reviewerEvaluationVo { id score comment sendRemediation type isNa maxScore evaluationVersion remediations { entityId seriesId mtEntityType } } draftReviewerEvaluationVo { id score comment sendRemediation isNa type maxScore evaluationVersion remediations { entityId seriesId mtEntityType } } } } } }"

    const val OPERATION_NAME: String = "BulkUpdate"
  }
}
