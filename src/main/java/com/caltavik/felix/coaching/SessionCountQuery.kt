package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.SessionCountQuery_ResponseAdapter
import com.caltavik.felix.coaching.adapter.SessionCountQuery_VariablesAdapter
import com.caltavik.felix.coaching.selections.SessionCountQuerySelections
import com.caltavik.felix.coaching.type.Mode
import com.caltavik.felix.coaching.type.Query
import m9.b_2
import m9.d_2
import m9.o0_2
import m9.q_2
import m9.t0_2
import m9.z_2
import q9.g_2

/**
 * The four properties match the non-null variables declared in OPERATION_DOCUMENT, so each must be
 * supplied; serializeVariables writes them from this instance.
 */
data class SessionCountQuery(
  val companyId: String,
  val mode: Mode,
  val orgId: String,
  val userId: String,
) : t0_2<SessionCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  fun rootField(): q_2 = q_2.a_2("data",
        Query.type
        ).e(SessionCountQuerySelections.__root).c()

  override fun adapter(): b_2<Data> = d_2.d(SessionCountQuery_ResponseAdapter.Data)

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2): Unit = SessionCountQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val coachingDashboardSession: CoachingDashboardSession?,
  ) : o0_2.a_2

  data class CoachingDashboardSession(
    val fetchActiveClosedSessionStats: FetchActiveClosedSessionStats,
  )

  /**
   * Both counts are nullable, so a missing count arrives as null rather than zero.
   */
  data class FetchActiveClosedSessionStats(
    val totalActiveSessionsCount: Int?,
    val totalClosedSessionsCount: Int?,
  )

  companion object {
    const val OPERATION_ID: String = "48829e09f0f5597f25c5305e9e01b380ec8003c9d6ecea45d76ff73fff8e9805"

    val OPERATION_DOCUMENT: String
      get() = "query sessionCount(${'$'}companyId: String!, ${'$'}mode: Mode!, ${'$'}orgId: String!, ${'$'}userId: String!) { coachingDashboardSession { fetchActiveClosedSessionStats(companyId: ${'$'}companyId, mode: ${'$'}mode, orgId: ${'$'}orgId, userId: ${'$'}userId) { totalActiveSessionsCount totalClosedSessionsCount } } }"

    const val OPERATION_NAME: String = "sessionCount"
  }
}
