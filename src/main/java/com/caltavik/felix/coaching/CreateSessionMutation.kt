package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.CreateSessionMutation_ResponseAdapter
import com.caltavik.felix.coaching.adapter.CreateSessionMutation_VariablesAdapter
import com.caltavik.felix.coaching.selections.CreateSessionMutationSelections
import com.caltavik.felix.coaching.type.Mutation
import com.caltavik.felix.coaching.type.SessionInitRequest
import java.io.IOException
import m9.b_2
import m9.d_2
import m9.k0_2
import m9.o0_2
import m9.q0_2
import m9.q_2
import m9.z_2
import q9.g_2

/**
 * entityId and userId are declared String! in the document, so they stay non-null here. request
 * matches the optional SessionInitRequest variable.
 */
data class CreateSessionMutation(
  val entityId: String,
  val request: q0_2<SessionInitRequest> = q0_2.a_2.b,
  val userId: String,
) : k0_2<CreateSessionMutation.Data> {
  override fun adapter(): b_2<Data> = d_2.d(CreateSessionMutation_ResponseAdapter.Data,
      false)

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    CreateSessionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  fun rootField(): q_2 {
    return q_2.a_2("data", Mutation.type)
        .e(CreateSessionMutationSelections.__root)
        .c()
  }

  data class CoachingAction(
    val createCoachingSession: CreateCoachingSession?,
  )

  /**
   * Every field is nullable, so the response may leave any of them null.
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
  ) : o0_2.a_2

  companion object {
    const val OPERATION_ID: String =
        "a60d9912b67568b6456dfa661086d980a5e33e1822ad840f10aa9e1da1e68359"

    const val OPERATION_NAME: String = "createSession"

    /**
     * The dollar signs are escaped so Kotlin keeps $entityId, $request and $userId as GraphQL
     * variables instead of string templates. The ten selected fields must stay in step with
     * CreateCoachingSession.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation createSession(\$entityId: String!, \$request: SessionInitRequest, \$userId: String!) { coachingAction { createCoachingSession(entityId: \$entityId, request: \$request, userId: \$userId) { scheduledOn reviewerId agenda sessionNo scheduledUntil scheduledFrom latestReviewedOn maxScore reviewedOn score } } }"
  }
}
