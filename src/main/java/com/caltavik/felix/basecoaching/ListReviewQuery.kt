/*
 * Describes a GraphQL query that lists reviews matching a ReviewFilter, paged by optional from and
 * size. The query object turns its variables into JSON, supplies the query text and operation id,
 * and gives the adapter that reads the response into nested data classes. Those classes run from
 * Data through ReviewWrapper and ListReviews down to each Review, with its module, its activity
 * and mission attempts. Fragment data is held by the fragment types.
 */
package com.caltavik.felix.basecoaching

import com.caltavik.felix.basecoaching.adapter.ListReviewQuery_ResponseAdapter
import com.caltavik.felix.basecoaching.adapter.ListReviewQuery_VariablesAdapter
import com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL
import com.caltavik.felix.basecoaching.fragment.EntityStaticGQL
import com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL
import com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL
import com.caltavik.felix.basecoaching.fragment.RLRGQL
import com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL
import com.caltavik.felix.basecoaching.selections.ListReviewQuerySelections
import com.caltavik.felix.basecoaching.type.Query
import com.caltavik.felix.basecoaching.type.ReviewConsiderationState
import com.caltavik.felix.basecoaching.type.ReviewFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * filter is always required, matching ReviewFilter! in the document. from and size default to
 * Optional.Absent, which is distinct from Optional.Present(null), so a caller can leave a value
 * out rather than send an explicit null.
 */
data class ListReviewQuery(
    val filter: ReviewFilter,
    val from: Optional<Int?> = Optional.Absent,
    val size: Optional<Int?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<ListReviewQuery.Data> {
    /**
     * Returns the OPERATION_ID constant unchanged, the same for every instance whatever the
     * variables.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writing the variables is handed to ListReviewQuery_VariablesAdapter, which receives this
     * instance and so reads filter, from and size from it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
        Unit = ListReviewQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps the object adapter for Data so the response's data object can be read into Data
     * and its nested classes.
     */
    override fun adapter(): Adapter<Data> = ListReviewQuery_ResponseAdapter.Data.obj()

    /**
     * The root is a field named data of Query.type. Its children come from
     * ListReviewQuerySelections.__root rather than from the document text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
        .selections(ListReviewQuerySelections.__root)
        .build()

    /**
     * reviewWrapper is nullable, so callers must handle a response without it. The document
     * requests it as the alias reviewWrapper: review.
     */
    data class Data(
        val reviewWrapper: ReviewWrapper?,
    ) : com.apollographql.apollo3.api.Query.Data

    data class ReviewWrapper(
        val __typename: String,
        val listReviews: ListReviews,
    )

    /**
     * cursor, hasMore and numTotalObjects carry paging state. Both the reviews list and each of
     * its items may be null.
     */
    data class ListReviews(
        val __typename: String,
        val cursor: Int,
        val hasMore: Boolean,
        val numTotalObjects: Int,
        val reviews: List<Review?>?,
    ) {
        /**
         * Returns null when reviews is null, otherwise a copy without null items; for example [a,
         * null, b] gives [a, b].
         */
        fun reviewsFilterNotNull() = reviews?.filterNotNull()
    }

    /**
     * module is always present, while moduleActivity and reviewConsiderationState may be null.
     */
    data class Review(
        val __typename: String,
        val moduleId: String,
        val reviewConsiderationState: ReviewConsiderationState?,
        val userId: String,
        val module: Module,
        val moduleActivity: ModuleActivity?,
    )

    /**
     * Both fragments apply to Module, so each is always filled in for a module.
     */
    data class Module(
        val __typename: String,
        val entityStaticGQL: EntityStaticGQL,
        val entityVersionDataGQL: EntityVersionDataGQL,
    )

    /**
     * entitySummaryGQL is always present. onMissionActivity holds the fields of the inline ... on
     * MissionActivity selection, which apply only to that type, so it is nullable.
     */
    data class ModuleActivity(
        val __typename: String,
        val onMissionActivity: OnMissionActivity?,
        val entitySummaryGQL: EntitySummaryGQL,
    )

    /**
     * missionOutcome and missionAttempts are the document's aliases for outcome and attempts.
     * lastActivityOn is typed Any?, so callers must cast it themselves.
     */
    data class OnMissionActivity(
        val __typename: String,
        val missionOutcome: MissionOutcome,
        val missionAttempts: List<MissionAttempt?>?,
        val lastActivityOn: Any?,
    ) {
        /**
         * Same null handling as reviewsFilterNotNull: null when missionAttempts is null, otherwise
         * only the non-null attempts.
         */
        fun missionAttemptsFilterNotNull() = missionAttempts?.filterNotNull()
    }

    data class MissionAttempt(
        val __typename: String,
        val outcome: Outcome?,
    )

    /**
     * Both fragments apply to Outcome. Their MissionAttemptOutcome fields are selected inside ...
     * on MissionAttemptOutcome.
     */
    data class Outcome(
        val __typename: String,
        val entitySessionSummaryGQL: EntitySessionSummaryGQL,
        val reviewerSessionSummaryGQL: ReviewerSessionSummaryGQL,
    )

    /**
     * Unlike reviews and missionAttempts, reviewers is a non-null list with non-null items, so it
     * needs no filtering helper.
     */
    data class MissionOutcome(
        val __typename: String,
        val reviewers: List<Reviewer>,
    )

    /**
     * rLRGQL holds the RLRGQL fragment on ReviewerLearnerRelationship, with both user and reviewer
     * details.
     */
    data class Reviewer(
        val __typename: String,
        val rLRGQL: RLRGQL,
    )

    companion object {
        const val OPERATION_ID: String =
            "cbcca8f8b3c0d9423f048e54d0ed1b8f684a6c08ac48f801ee06a18311c73fda"

        /**
         * ${'$'} writes a literal dollar sign, because a bare $ would start a Kotlin string
         * template. The query comes first, followed by each fragment it spreads, so the text is
         * complete on its own.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ListReview(${'$'}filter: ReviewFilter!, ${'$'}from: Int, ${'$'}size: Int) { reviewWrapper: review { __typename listReviews(from: ${'$'}from, size: ${'$'}size, filter: ${'$'}filter) { __typename cursor hasMore numTotalObjects reviews { __typename moduleId reviewConsiderationState userId module { __typename ...EntityStaticGQL ...EntityVersionDataGQL } moduleActivity { __typename ...EntitySummaryGQL ... on MissionActivity { __typename missionOutcome: outcome { __typename reviewers { __typename ...RLRGQL } } missionAttempts: attempts { __typename outcome { __typename ...EntitySessionSummaryGQL ...ReviewerSessionSummaryGQL } } lastActivityOn } } } } } }  fragment EntityStaticGQL on Module { __typename moduleId name description type lastPublishedVersion thumbnail { __typename processedUrl180x120 } ... on Mission { __typename reviewerSettings { __typename canAskForReattempt reviewers { __typename assignmentRule { __typename type } } canEditReview allowOverallFeedback allowReviewDoc reviewerUploadDocumentCount } learnerSettings { __typename canReattemptIfFailed canSelfReattempt } smartSettings { __typename transcriptionEnabled } topSubmissionSettings { __typename enabled cutoff displayCriteria selectionCriteria filterCriteria } learnerDueDate { __typename enabled type action value } reviewerDueDate { __typename enabled type action value } } }  fragment EntityVersionDataGQL on Module { __typename moduleId version type randomizationEnabled playableObjectId playableObjectType ... on Mission { __typename passingCutOff { __typename score enabled } displayTopMissions: topSubmissionSettings { __typename displayCriteria } certificateExpiryPeriodValue: coachingCertificateExpiry { __typename expiry { __typename value } } certificateExpiryPeriodUnit: coachingCertificateExpiry { __typename expiry { __typename unitType } } } }  fragment EntitySummaryGQL on ModuleActivity { __typename userId entityId: moduleId type: moduleType ... on MissionActivity { __typename entityVersion: moduleVersion sessionNo: currentAttempt missionOutcome: outcome { __typename completed: hasCompleted completedOn: completedAt entityState: userState score: score { __typename score } maxScore: score { __typename maxScore } } lastActivityOn } }  fragment RLRGQL on ReviewerLearnerRelationship { __typename user { __typename userId userName name { __typename displayName } primaryEmail { __typename email } profilePicUrl currentState { __typename state } } reviewerId reviewer { __typename userId userName name { __typename displayName } primaryEmail { __typename email } profilePicUrl currentState { __typename state } } entityId: moduleId reviewerIndex state entityState closedOn: closedAt lastCompletedSession: lastCompletedAttempt currentSession: currentAttempt assignedOn: assignedAt entityVersion: moduleVersion closingCriteriaSessionCount: closingCriteriaSessionCount removedOn: removedAt reviewType: reviewType }  fragment EntitySessionSummaryGQL on Outcome { __typename entityId: moduleId userId ... on MissionAttemptOutcome { __typename sessionNo: currentAttempt certificateAvailable: certificateAchieved deleted entityVersion: moduleVersion freeze score: score { __typename score } maxScore: score { __typename maxScore } percentage: score { __typename percentageScore } completedOn: completedAt submittedOn: submittedAt refUserNodeId: refUserNode { __typename nodeId } refUserNodeType: refUserNode { __typename type } misionSessionState: userState } }  fragment ReviewerSessionSummaryGQL on Outcome { __typename entityId: moduleId ... on MissionAttemptOutcome { __typename reviewerSession { __typename sessionNo entityVersion reviewerId reviewerState { current } reviewedOn maxScore userId score reviewDuration entityIdMission: entityId } } }"

        /**
         * Matches the name in the document's query ListReview header.
         */
        const val OPERATION_NAME: String = "ListReview"
    }
}
