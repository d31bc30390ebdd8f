/*
 * Describes a GraphQL query for Apollo that fetches the counts of active and closed coaching
 * sessions for one company, org, user and mode. The four constructor properties are the query's
 * variables, which serializeVariables writes to JSON through the variables adapter. The server's
 * reply is parsed by the response adapter into Data, then CoachingDashboardSession, then
 * FetchActiveClosedSessionStats. rootField ties that parse to the selection set rooted at the
 * Query type. id, name and document return the companion constants.
 */
package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.SessionCountQuery_ResponseAdapter
import com.caltavik.felix.coaching.adapter.SessionCountQuery_VariablesAdapter
import com.caltavik.felix.coaching.selections.SessionCountQuerySelections
import com.caltavik.felix.coaching.type.Mode
import com.caltavik.felix.coaching.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SessionCountQuery(
  val companyId: String,
  val mode: Mode,
  val orgId: String,
  val userId: String,
) : com.apollographql.apollo3.api.Query<SessionCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder("data",
        Query.type
        ).selections(SessionCountQuerySelections.__root).build()

  override fun adapter(): Adapter<Data> = SessionCountQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = SessionCountQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The whole dashboard object may be null. Once it is present, the stats object inside it is
   * non-null, but either count may still be null.
   */
  data class Data(
    val coachingDashboardSession: CoachingDashboardSession?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class CoachingDashboardSession(
    val fetchActiveClosedSessionStats: FetchActiveClosedSessionStats,
  )

  data class FetchActiveClosedSessionStats(
    val totalActiveSessionsCount: Int?,
    val totalClosedSessionsCount: Int?,
  )

  companion object {
    const val OPERATION_ID: String = "48829e09f0f5597f25c5305e9e01b380ec8003c9d6ecea45d76ff73fff8e9805"

    /**
     * The ${'$'} pieces make Kotlin emit literal dollar signs for the GraphQL variables rather
     * than start string templates. Each declared variable matches a constructor property of the
     * same name.
     */
    val OPERATION_DOCUMENT: String
      get() = "query sessionCount(${'$'}companyId: String!, ${'$'}mode: Mode!, ${'$'}orgId: String!, ${'$'}userId: String!) { coachingDashboardSession { fetchActiveClosedSessionStats(companyId: ${'$'}companyId, mode: ${'$'}mode, orgId: ${'$'}orgId, userId: ${'$'}userId) { totalActiveSessionsCount totalClosedSessionsCount } } }"

    const val OPERATION_NAME: String = "sessionCount"
  }
}
