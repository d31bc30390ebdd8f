/*
 * Defines one GraphQL query for the Apollo runtime. An instance holds the variables: a cursor, an
 * optional page size and a filter. The companion supplies a fixed id, the name and the query text,
 * and the override methods hand these to the runtime. serializeVariables writes the variables into
 * the request. adapter() parses the JSON reply into the nested data classes below, and rootField()
 * gives the same reply shape as a field tree. The nested classes mirror the selection: Data, then
 * CoachingDashboardSession, then FetchReviewerSession with PageInfo and a list of Edge, each
 * wrapping a Node that carries the CoachingSessionData fragment.
 */
package com.caltavik.felix.coaching

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.caltavik.felix.coaching.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.coaching.adapter.ReviewerSessionsQuery_ResponseAdapter
import com.caltavik.felix.coaching.adapter.ReviewerSessionsQuery_VariablesAdapter
import com.caltavik.felix.coaching.fragment.CoachingSessionData
import com.caltavik.felix.coaching.selections.ReviewerSessionsQuerySelections
import com.caltavik.felix.coaching.type.ReviewerSessionsFilter

/**
 * after and filter must always be given. first defaults to Optional.Absent, which leaves the
 * variable out of the request, so the default of 10 declared for $first in the query text applies.
 * As a data class, two queries with equal after, first and filter compare equal.
 */
data class ReviewerSessionsQuery(
    val after: String,
    val first: Optional<Int?> = Optional.Absent,
    val filter: ReviewerSessionsFilter,
) : com.apollographql.apollo3.api.Query<ReviewerSessionsQuery.Data> {
    /**
     * Constants shared by every instance; id(), name() and document() return them unchanged.
     */
    companion object {
        /**
         * Returned as is by id(); nothing here derives it from the query text, so editing the text
         * leaves this value as it is.
         */
        const val OPERATION_ID: String = "bc5ffe71a910ddb384278186bc6ff9a5172943bdf21a699045a006ce0c2175b6"

        /**
         * Matches the operation name in the header of the query text, "query
         * reviewerSessions(...)".
         */
        const val OPERATION_NAME: String = "reviewerSessions"

        /**
         * The minimized GraphQL document sent to the server.
         * The un-minimized version is:
         *
         * query reviewerSessions($after: String!, $first: Int! = 10 , $filter: ReviewerSessionsFilter!) {
         *   coachingDashboardSession {
         *     fetchReviewerSession(after: $after, first: $first, filter: $filter) {
         *       noPastSessionCount
         *       totalSessionCount
         *       pageInfo {
         *         total
         *         endCursor
         *         hasNextPage
         *       }
         *       edges {
         *         node {
         *           __typename
         *           ...CoachingSessionData
         *         }
         *       }
         *     }
         *   }
         * }
         *  fragment CoachingUser on UserMeta {
         *   id
         *   email
         *   name
         *   pic
         *   userName
         * }
         *  fragment CoachingEntityMeta on EntityMeta {
         *   id
         *   name
         *   allowLearnerScheduleSession
         *   coachingSessionsType
         *   seriesIds
         *   type
         *   playableObjectId
         *   playableObjectType
         *   completionCriteria {
         *     cutoffScore
         *     cutoffPercentage
         *     numofSessions
         *   }
         *   latestEntityVersion
         *   lastPublishedVersion
         *   currentEntityVersion
         *   description
         *   thumbnail {
         *     object
         *   }
         *   showCoachingFormToLearner
         *   showOverallScoreToLearner
         *   allowLearnerApprove
         *   reviewerSettings {
         *     reviewers {
         *       assignmentRule {
         *         type
         *       }
         *       reviewVisibility
         *       coachingFrequency {
         *         unitType
         *         value
         *       }
         *     }
         *     captureLocationOfReview
         *     reviewerDurationMandatory
         *     canEditReview
         *     allowOverallFeedback
         *     enablePersonalNotes
         *     allowReviewDoc
         *     reviewerUploadDocumentCount
         *     allowLearnerSelfReview
         *   }
         *   coachingCertificateExpiry {
         *     expiry {
         *       value
         *       unitType
         *     }
         *   }
         * }
         *  fragment SessionDetails on ReviewData {
         *   closedOn
         *   entityVersion
         *   reviewedAt
         *   scheduledBy
         *   scheduledFrom
         *   scheduledUntil
         *   scheduledOn
         *   sessionMaxScore
         *   sessionNo
         *   sessionScore
         *   sessionState
         *   agenda
         *   certificateAchieved
         *   freeze
         *   learnerApproval {
         *     approved
         *     comment
         *     timestamp
         *   }
         *   reviewDuration
         *   remediations {
         *     entityId
         *     mtEntityType
         *     seriesId
         *   }
         *   reviewMeta {
         *     entityId
         *     learnerId
         *     reviewerId
         *   }
         * }
         *  fragment CoachingSessionData on CoachingSessionDetail {
         *   assignedOn
         *   completedSessionCount
         *   closedOn
         *   closingCriteriaSessionCount
         *   entityState
         *   lastActivityOn
         *   overdueAmountDays
         *   reviewerIndex
         *   learnerMeta {
         *     __typename
         *     ...CoachingUser
         *   }
         *   reviewerMeta {
         *     __typename
         *     ...CoachingUser
         *   }
         *   entityMeta {
         *     __typename
         *     ...CoachingEntityMeta
         *   }
         *   currentSessionDetails {
         *     __typename
         *     ...SessionDetails
         *   }
         *   lastCompletedSessionDetails {
         *     __typename
         *     ...SessionDetails
         *   }
         * }
         */
        val OPERATION_DOCUMENT: String
            get() = "query reviewerSessions(${'$'}after: String!, ${'$'}first: Int! = 10 , ${'$'}filter: ReviewerSessionsFilter!) { coachingDashboardSession { fetchReviewerSession(after: ${'$'}after, first: ${'$'}first, filter: ${'$'}filter) { noPastSessionCount totalSessionCount pageInfo { total endCursor hasNextPage } edges { node { __typename ...CoachingSessionData } } } } }  fragment CoachingUser on UserMeta { id email name pic userName }  fragment CoachingEntityMeta on EntityMeta { id name allowLearnerScheduleSession coachingSessionsType seriesIds type playableObjectId playableObjectType completionCriteria { cutoffScore cutoffPercentage numofSessions } latestEntityVersion lastPublishedVersion currentEntityVersion description thumbnail { object } showCoachingFormToLearner showOverallScoreToLearner allowLearnerApprove reviewerSettings { reviewers { assignmentRule { type } reviewVisibility coachingFrequency { unitType value } } captureLocationOfReview reviewerDurationMandatory canEditReview allowOverallFeedback enablePersonalNotes allowReviewDoc reviewerUploadDocumentCount allowLearnerSelfReview } coachingCertificateExpiry { expiry { value unitType } } }  fragment SessionDetails on ReviewData { closedOn entityVersion reviewedAt scheduledBy scheduledFrom scheduledUntil scheduledOn sessionMaxScore sessionNo sessionScore sessionState agenda certificateAchieved freeze learnerApproval { approved comment timestamp } reviewDuration remediations { entityId mtEntityType seriesId } reviewMeta { entityId learnerId reviewerId } }  fragment CoachingSessionData on CoachingSessionDetail { assignedOn completedSessionCount closedOn closingCriteriaSessionCount entityState lastActivityOn overdueAmountDays reviewerIndex learnerMeta { __typename ...CoachingUser } reviewerMeta { __typename ...CoachingUser } entityMeta { __typename ...CoachingEntityMeta } currentSessionDetails { __typename ...SessionDetails } lastCompletedSessionDetails { __typename ...SessionDetails } }"
    }

    /**
     * Hands the runtime the fixed id from the companion.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Hands the runtime the name from the companion.
     */
    override fun name(): String = OPERATION_NAME

    /**
     * The generated Data adapter wrapped with obj(); the JSON reply is parsed into Data through
     * this adapter.
     */
    override fun adapter(): Adapter<Data> =
        ReviewerSessionsQuery_ResponseAdapter.Data.obj()

    /**
     * Hands the runtime the full query text, including the four fragment definitions it depends
     * on.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Builds the root field "data" of the Query type, with its selections taken from
     * ReviewerSessionsQuerySelections.__root, so the runtime gets the reply shape as a field tree
     * rather than text.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.caltavik.felix.coaching.type.Query.type)
            .selections(ReviewerSessionsQuerySelections.__root).build()

    /**
     * Passes this instance to the variables adapter, which writes after, first and filter as JSON.
     * customScalarAdapters is forwarded for any scalar that needs one.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ReviewerSessionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * coachingDashboardSession is nullable, so a reply can parse with no session data at all, and
     * callers must check for null before going deeper.
     */
    data class Data(val coachingDashboardSession: CoachingDashboardSession?) : com.apollographql.apollo3.api.Query.Data

    /**
     * fetchReviewerSession is non-null, so once coachingDashboardSession is present, this level
     * always is.
     */
    data class CoachingDashboardSession(val fetchReviewerSession: FetchReviewerSession)

    /**
     * Both counts and the edges list are nullable, but pageInfo is not. A page with no edges can
     * therefore still report its paging state.
     */
    data class FetchReviewerSession(
        val noPastSessionCount: Int?,
        val totalSessionCount: Int?,
        val pageInfo: PageInfo,
        val edges: List<Edge>?,
    )

    /**
     * Every field is nullable, so hasNextPage may be null rather than false, and callers must
     * decide how to treat a missing value.
     */
    data class PageInfo(
        val total: Int?,
        val endCursor: String?,
        val hasNextPage: Boolean?,
    )

    /**
     * node is nullable, so edges can hold entries without a session, and a count of edges can
     * exceed the number of usable nodes.
     */
    data class Edge(val node: Node?)

    /**
     * __typename is the one field the query text selects directly on node, next to
     * ...CoachingSessionData. The fragment's fields arrive grouped in coachingSessionData rather
     * than spread over this class.
     */
    data class Node(
        val __typename: String,
        val coachingSessionData: CoachingSessionData,
    )
}
