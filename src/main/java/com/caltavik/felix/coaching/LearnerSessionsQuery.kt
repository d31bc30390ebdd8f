/*
 * Defines a GraphQL query that fetches one page of a learner's coaching sessions, using a cursor
 * and a filter. An instance holds the query variables. serializeVariables passes those variables
 * to a generated variables adapter, and adapter() returns the response adapter that builds the
 * nested Data tree. The response nests Data, then CoachingDashboardSession, then
 * FetchLearnerSession, then edges whose nodes carry the CoachingSessionData fragment. Every
 * instance returns the same document, name and id from the companion object.
 */
package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.LearnerSessionsQuery_ResponseAdapter
import com.caltavik.felix.coaching.adapter.LearnerSessionsQuery_VariablesAdapter
import com.caltavik.felix.coaching.fragment.CoachingSessionData
import com.caltavik.felix.coaching.selections.LearnerSessionsQuerySelections
import com.caltavik.felix.coaching.type.LearnerSessionsFilter
import com.caltavik.felix.coaching.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LearnerSessionsQuery(
    val after: String,
    val first: Optional<Int> = Optional.Absent,
    val filter: LearnerSessionsFilter,
) : com.apollographql.apollo3.api.Query<LearnerSessionsQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LearnerSessionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
     */
    override fun adapter(): Adapter<Data> = LearnerSessionsQuery_ResponseAdapter.Data.obj()

    /**
     * Describes the selection tree from the root "data" field of the Query type, using the
     * generated root selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(LearnerSessionsQuerySelections.__root).build()

    /**
     * The whole dashboard branch is nullable, so callers must handle a response in which it is
     * missing.
     */
    data class Data(
        val coachingDashboardSession: CoachingDashboardSession?,
    ) : com.apollographql.apollo3.api.Query.Data

    data class CoachingDashboardSession(
        val fetchLearnerSession: FetchLearnerSession,
    )

    /**
     * pageInfo is always present, but each of its fields may be null, and edges may be null as
     * well. With cursor paging, endCursor is the value to send as after when hasNextPage is true.
     */
    data class FetchLearnerSession(
        val noPastSessionCount: Int?,
        val totalSessionCount: Int?,
        val pageInfo: PageInfo,
        val edges: List<Edge>?,
    )

    data class PageInfo(
        val total: Int?,
        val endCursor: String?,
        val hasNextPage: Boolean?,
    )

    data class Edge(
        val node: Node?,
    )

    /**
     * __typename is selected next to the fragment spread. The fragment's fields are kept together
     * in coachingSessionData rather than being copied into this class.
     */
    data class Node(
        val __typename: String,
        val coachingSessionData: CoachingSessionData,
    )

    companion object {
        /**
         * The text contains the query and all four fragments it needs: CoachingSessionData itself
         * spreads CoachingUser, CoachingEntityMeta and SessionDetails.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query learnerSessions(\$after: String!, \$first: Int! = 10 , \$filter: LearnerSessionsFilter!) { coachingDashboardSession { fetchLearnerSession(after: \$after, first: \$first, filter: \$filter) { noPastSessionCount totalSessionCount pageInfo { total endCursor hasNextPage } edges { node { __typename ...CoachingSessionData } } } } }  fragment CoachingUser on UserMeta { id email name pic userName }  fragment CoachingEntityMeta on EntityMeta { id name allowLearnerScheduleSession coachingSessionsType seriesIds type playableObjectId playableObjectType completionCriteria { cutoffScore cutoffPercentage numofSessions } latestEntityVersion lastPublishedVersion currentEntityVersion description thumbnail { object } showCoachingFormToLearner showOverallScoreToLearner allowLearnerApprove reviewerSettings { reviewers { assignmentRule { type } reviewVisibility coachingFrequency { unitType value } } captureLocationOfReview reviewerDurationMandatory canEditReview allowOverallFeedback enablePersonalNotes allowReviewDoc reviewerUploadDocumentCount allowLearnerSelfReview } coachingCertificateExpiry { expiry { value unitType } } }  fragment SessionDetails on ReviewData { closedOn entityVersion reviewedAt scheduledBy scheduledFrom scheduledUntil scheduledOn sessionMaxScore sessionNo sessionScore sessionState agenda certificateAchieved freeze learnerApproval { approved comment timestamp } reviewDuration remediations { entityId mtEntityType seriesId } reviewMeta { entityId learnerId reviewerId } }  fragment CoachingSessionData on CoachingSessionDetail { assignedOn completedSessionCount closedOn closingCriteriaSessionCount entityState lastActivityOn overdueAmountDays reviewerIndex learnerMeta { __typename ...CoachingUser } reviewerMeta { __typename ...CoachingUser } entityMeta { __typename ...CoachingEntityMeta } currentSessionDetails { __typename ...SessionDetails } lastCompletedSessionDetails { __typename ...SessionDetails } }"

        const val OPERATION_NAME: String = "learnerSessions"

        /**
         * id() returns this value. It is a fixed constant and is not computed from
         * OPERATION_DOCUMENT at runtime.
         */
        const val OPERATION_ID: String = "a9380700caee8786fb74018b5d376f47cffa6c2c6b53af06151e3bb744bdb418"
    }
}
