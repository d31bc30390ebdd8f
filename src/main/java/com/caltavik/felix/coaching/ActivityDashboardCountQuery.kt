/*
 * Defines a GraphQL query that asks for active and closed session counts in three modes (REVIEWER,
 * SELF and LEARNER) for a given user, org and company. Apollo takes the operation id, document and
 * name from the companion constants. It writes the three variables through the variables adapter
 * and reads the JSON reply through the response adapter into the nested Data classes.
 */
package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.ActivityDashboardCountQuery_ResponseAdapter
import com.caltavik.felix.coaching.adapter.ActivityDashboardCountQuery_VariablesAdapter
import com.caltavik.felix.coaching.selections.ActivityDashboardCountQuerySelections
import com.caltavik.felix.coaching.type.Query
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivityDashboardCountQuery(
    val userId: String,
    val orgId: String,
    val companyId: String
) : com.apollographql.apollo3.api.Query<ActivityDashboardCountQuery.Data> {
    /**
     * Apollo can use this fixed id to identify the operation in place of sending the full
     * document.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The document declares userId, orgId and companyId as String!, matching the non-null
        // constructor properties.
        ActivityDashboardCountQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ActivityDashboardCountQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
        .selections(ActivityDashboardCountQuerySelections.__root)
        .build()

    companion object {
        const val OPERATION_ID: String = "4016e67a614256a88cd68dd701e148729fade03d2474ffa342251e0643db0bde"
        const val OPERATION_NAME: String = "ActivityDashboardCountQuery"
        // ${'$'} emits a literal dollar sign, since a bare $ would start a Kotlin string template.
        // The aliases let the same field be requested three times under different names.
        val OPERATION_DOCUMENT: String
            get() = "query ActivityDashboardCountQuery(${'$'}userId: String!, ${'$'}orgId: String!, ${'$'}companyId: String!) { coachingDashboardSession { reviewerSessionCount: fetchActiveClosedSessionStats(mode: REVIEWER, userId: ${'$'}userId, orgId: ${'$'}orgId, companyId: ${'$'}companyId) { active: totalActiveSessionsCount closed: totalClosedSessionsCount } selfReviewerSessionCount: fetchActiveClosedSessionStats(mode: SELF, userId: ${'$'}userId, orgId: ${'$'}orgId, companyId: ${'$'}companyId) { active: totalActiveSessionsCount closed: totalClosedSessionsCount } receiveFeedbackSessionCount: fetchActiveClosedSessionStats(mode: LEARNER, userId: ${'$'}userId, orgId: ${'$'}orgId, companyId: ${'$'}companyId) { active: totalActiveSessionsCount closed: totalClosedSessionsCount } } }"
    }

    /**
     * Null when the server returns no coachingDashboardSession object.
     */
    data class Data(
        val coachingDashboardSession: CoachingDashboardSession?
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * Each property is filled from the alias of the same name, one per mode.
     */
    data class CoachingDashboardSession(
        val reviewerSessionCount: ReviewerSessionCount,
        val selfReviewerSessionCount: SelfReviewerSessionCount,
        val receiveFeedbackSessionCount: ReceiveFeedbackSessionCount
    )

    /**
     * Counts for LEARNER mode; either may be null.
     */
    data class ReceiveFeedbackSessionCount(
        val active: Int?,
        val closed: Int?
    )

    /**
     * Counts for SELF mode.
     */
    data class SelfReviewerSessionCount(
        val active: Int?,
        val closed: Int?
    )

    /**
     * Counts for REVIEWER mode.
     */
    data class ReviewerSessionCount(
        val active: Int?,
        val closed: Int?
    )
}
