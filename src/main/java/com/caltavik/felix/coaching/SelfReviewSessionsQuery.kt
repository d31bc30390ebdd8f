/*
 * Defines a GraphQL query for the Apollo Kotlin client that fetches one page of self-review
 * coaching sessions. Each instance holds the query variables; serializeVariables hands them to the
 * variables adapter, and adapter() parses the JSON reply into the nested Data classes below. The
 * client reads the operation's identity (id, document text and name) from the companion object.
 * Results nest Data, then CoachingDashboardSession, then FetchSelfReviewSession, whose edges wrap
 * nodes that each carry a CoachingSessionData fragment.
 */
package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.SelfReviewSessionsQuery_ResponseAdapter
import com.caltavik.felix.coaching.adapter.SelfReviewSessionsQuery_VariablesAdapter
import com.caltavik.felix.coaching.fragment.CoachingSessionData
import com.caltavik.felix.coaching.selections.SelfReviewSessionsQuerySelections
import com.caltavik.felix.coaching.type.Query
import com.caltavik.felix.coaching.type.SelfReviewerSessionsFilter
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SelfReviewSessionsQuery(
  val after: String,
  val first: Optional<Int> = Optional.Absent,
  val filter: SelfReviewerSessionsFilter,
) : com.apollographql.apollo3.api.Query<SelfReviewSessionsQuery.Data> {
  /**
   * Returns the fixed identifier from the companion object, which Apollo can send instead of the
   * full document for persisted queries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SelfReviewSessionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SelfReviewSessionsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under a root field named data of the Query type, which Apollo
   * uses when reading and writing its normalized cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(SelfReviewSessionsQuerySelections.__root)
      .build()

  /**
   * The dashboard field may be null, so callers must handle a reply that carries no session data.
   */
  data class Data(
    val coachingDashboardSession: CoachingDashboardSession?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class CoachingDashboardSession(
    val fetchSelfReviewSession: FetchSelfReviewSession,
  )

  /**
   * Both counts and the edge list are nullable, so an empty or partial reply must be handled.
   */
  data class FetchSelfReviewSession(
    val noPastSessionCount: Int?,
    val totalSessionCount: Int?,
    val pageInfo: PageInfo,
    val edges: List<Edge>?,
  )

  /**
   * Relay-style paging: endCursor can be passed back as after to fetch the next page while
   * hasNextPage is true.
   */
  data class PageInfo(
    val total: Int?,
    val endCursor: String?,
    val hasNextPage: Boolean?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * __typename is required because the document requests it next to the CoachingSessionData
   * fragment spread.
   */
  data class Node(
    val __typename: String,
    val coachingSessionData: CoachingSessionData,
  )

  companion object {
    const val OPERATION_ID: String = "532d49ebff8eb90abe5565fa394b20355188c8d90ebc8b9cb2de5ca20feaf9c2"

    /**
     * Built by a getter on each access; the query text is followed by the four fragments it uses,
     * so OPERATION_ID goes stale if this text is edited by hand.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query selfReviewSessions(\$after: String!, \$first: Int! = 10 , \$filter: SelfReviewerSessionsFilter!) { coachingDashboardSession { fetchSelfReviewSession(after: \$after, first: \$first, filter: \$filter) { noPastSessionCount totalSessionCount pageInfo { total endCursor hasNextPage } edges { node { __typename ...CoachingSessionData } } } } }  fragment CoachingUser on UserMeta { id email name pic userName }  fragment CoachingEntityMeta on EntityMeta { id name allowLearnerScheduleSession coachingSessionsType seriesIds type playableObjectId playableObjectType completionCriteria { cutoffScore cutoffPercentage numofSessions } latestEntityVersion lastPublishedVersion currentEntityVersion description thumbnail { object } showCoachingFormToLearner showOverallScoreToLearner allowLearnerApprove reviewerSettings { reviewers { assignmentRule { type } reviewVisibility coachingFrequency { unitType value } } captureLocationOfReview reviewerDurationMandatory canEditReview allowOverallFeedback enablePersonalNotes allowReviewDoc reviewerUploadDocumentCount allowLearnerSelfReview } coachingCertificateExpiry { expiry { value unitType } } }  fragment SessionDetails on ReviewData { closedOn entityVersion reviewedAt scheduledBy scheduledFrom scheduledUntil scheduledOn sessionMaxScore sessionNo sessionScore sessionState agenda certificateAchieved freeze learnerApproval { approved comment timestamp } reviewDuration remediations { entityId mtEntityType seriesId } reviewMeta { entityId learnerId reviewerId } }  fragment CoachingSessionData on CoachingSessionDetail { assignedOn completedSessionCount closedOn closingCriteriaSessionCount entityState lastActivityOn overdueAmountDays reviewerIndex learnerMeta { __typename ...CoachingUser } reviewerMeta { __typename ...CoachingUser } entityMeta { __typename ...CoachingEntityMeta } currentSessionDetails { __typename ...SessionDetails } lastCompletedSessionDetails { __typename ...SessionDetails } }"

    /**
     * Must match the operation name selfReviewSessions declared in the document.
     */
    const val OPERATION_NAME: String = "selfReviewSessions"
  }
}
