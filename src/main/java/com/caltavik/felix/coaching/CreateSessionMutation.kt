/*
 * Defines a GraphQL mutation for Apollo Kotlin that creates a coaching session for an entity and a
 * user. serializeVariables hands the arguments to the variables adapter. adapter() parses the
 * reply into Data, whose nested CoachingAction and CreateCoachingSession mirror the selection set
 * in OPERATION_DOCUMENT. rootField links those selections to the Mutation root type.
 */
package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.CreateSessionMutation_ResponseAdapter
import com.caltavik.felix.coaching.adapter.CreateSessionMutation_VariablesAdapter
import com.caltavik.felix.coaching.selections.CreateSessionMutationSelections
import com.caltavik.felix.coaching.type.Mutation
import com.caltavik.felix.coaching.type.SessionInitRequest
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateSessionMutation(
  val entityId: String,
  val request: Optional<SessionInitRequest> = Optional.Absent,
  val userId: String,
) : com.apollographql.apollo3.api.Mutation<CreateSessionMutation.Data> {
  override fun adapter(): Adapter<Data> = CreateSessionMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // How an Absent request is written is decided inside the adapter, not here.
    CreateSessionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", Mutation.type)
        .selections(CreateSessionMutationSelections.__root)
        .build()
  }

  data class CoachingAction(
    val createCoachingSession: CreateCoachingSession?,
  )

  /**
   * Every field is nullable and mirrors one name in the document's selection set.
   */
  data class CreateCoachingSession(
    val scheduledOn: Int?,
    val reviewerId: String?,
    val agenda: String?,
    val sessionNo: Int?,
    val scheduledUntil: Int?,
    val scheduledFrom: Int?,
    val latestReviewedOn: Int?,
    val maxScore: Int?,
    val reviewedOn: Int?,
    val score: Int?,
  )

  data class Data(
    val coachingAction: CoachingAction?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    /**
     * id() returns this fixed string unchanged.
     */
    const val OPERATION_ID: String =
        "a60d9912b67568b6456dfa661086d980a5e33e1822ad840f10aa9e1da1e68359"

    const val OPERATION_NAME: String = "createSession"

    /**
     * This field list must stay in step with CreateCoachingSession and the response adapter. A
     * field added only here would never reach Data.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation createSession(\$entityId: String!, \$request: SessionInitRequest, \$userId: String!) { coachingAction { createCoachingSession(entityId: \$entityId, request: \$request, userId: \$userId) { scheduledOn reviewerId agenda sessionNo scheduledUntil scheduledFrom latestReviewedOn maxScore reviewedOn score } } }"
  }
}
