package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.ActivityDashboardCountQuery_ResponseAdapter
import com.caltavik.felix.coaching.adapter.ActivityDashboardCountQuery_VariablesAdapter
import com.caltavik.felix.coaching.selections.ActivityDashboardCountQuerySelections
import com.caltavik.felix.coaching.type.Query
import m9.b_2
import m9.d_2
import m9.o0_2
import m9.q_2
import m9.t0_2
import m9.z_2
import q9.g_2
import java.io.IOException

data class ActivityDashboardCountQuery(
    val userId: String,
    val orgId: String,
    val companyId: String
) : t0_2<ActivityDashboardCountQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: g_2,
        customScalarAdapters: z_2
    ) {
        // Writes userId, orgId and companyId, all declared String! in the document.
        ActivityDashboardCountQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): b_2<Data> = d_2.d(ActivityDashboardCountQuery_ResponseAdapter.Data, false)

    fun rootField(): q_2 = q_2.a_2("data", Query.type)
        .e(ActivityDashboardCountQuerySelections.__root)
        .c()

    companion object {
        const val OPERATION_ID: String = "4016e67a614256a88cd68dd701e148729fade03d2474ffa342251e0643db0bde"
        const val OPERATION_NAME: String = "ActivityDashboardCountQuery"
        // The ${'$'} escape puts a literal dollar into the text, since a bare $ would start a
        // Kotlin template. One field is called three times with modes REVIEWER, SELF and LEARNER,
        // and each call is aliased to one property of CoachingDashboardSession.
        val OPERATION_DOCUMENT: String
            get() = "query ActivityDashboardCountQuery(${'$'}userId: String!, ${'$'}orgId: String!, ${'$'}companyId: String!) { coachingDashboardSession { reviewerSessionCount: fetchActiveClosedSessionStats(mode: REVIEWER, userId: ${'$'}userId, orgId: ${'$'}orgId, companyId: ${'$'}companyId) { active: totalActiveSessionsCount closed: totalClosedSessionsCount } selfReviewerSessionCount: fetchActiveClosedSessionStats(mode: SELF, userId: ${'$'}userId, orgId: ${'$'}orgId, companyId: ${'$'}companyId) { active: totalActiveSessionsCount closed: totalClosedSessionsCount } receiveFeedbackSessionCount: fetchActiveClosedSessionStats(mode: LEARNER, userId: ${'$'}userId, orgId: ${'$'}orgId, companyId: ${'$'}companyId) { active: totalActiveSessionsCount closed: totalClosedSessionsCount } } }"
    }

    /**
     * The session block may be null, but its three counts are non-null once it is present.
     */
    data class Data(
        val coachingDashboardSession: CoachingDashboardSession?
    ) : o0_2.a_2

    data class CoachingDashboardSession(
        val reviewerSessionCount: ReviewerSessionCount,
        val selfReviewerSessionCount: SelfReviewerSessionCount,
        val receiveFeedbackSessionCount: ReceiveFeedbackSessionCount
    )

    /**
     * Counts may be null even when their parent object is present.
     */
    data class ReceiveFeedbackSessionCount(
        val active: Int?,
        val closed: Int?
    )

    data class SelfReviewerSessionCount(
        val active: Int?,
        val closed: Int?
    )

    data class ReviewerSessionCount(
        val active: Int?,
        val closed: Int?
    )
}
