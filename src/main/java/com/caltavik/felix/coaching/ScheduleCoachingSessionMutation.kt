package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.ScheduleCoachingSessionMutation_ResponseAdapter
import com.caltavik.felix.coaching.adapter.ScheduleCoachingSessionMutation_VariablesAdapter
import com.caltavik.felix.coaching.selections.ScheduleCoachingSessionMutationSelections
import com.caltavik.felix.coaching.type.Mutation
import com.caltavik.felix.coaching.type.ReviewState
import com.caltavik.felix.coaching.type.SessionInitRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj



/**
 * Constructor values become the operation variables. sessionNo defaults to Optional.Absent and is
 * the only variable the document declares without "!", so callers may leave it out.
 */
public data class ScheduleCoachingSessionMutation(
  public val entityId: String,
  public val request: SessionInitRequest,
  public val reviewerId: String,
  public val sessionNo: Optional<Int?> = Optional.Absent,
  public val userId: String
) : com.apollographql.apollo3.api.Mutation<ScheduleCoachingSessionMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    ScheduleCoachingSessionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = ScheduleCoachingSessionMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as Mutation. It uses the generated selections, which
   * must stay in step with the document.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data",Mutation.type).selections(ScheduleCoachingSessionMutationSelections.__root).build()

  /**
   * Each level of coachingAction, scheduleCoachingSession and responseObject may be null, so
   * callers must check every step.
   */
  public data class Data(
    public val coachingAction: CoachingAction?
  ) : com.apollographql.apollo3.api.Mutation.Data

  public data class CoachingAction(
    public val scheduleCoachingSession: ScheduleCoachingSession?
  )

  public data class ScheduleCoachingSession(
    public val responseObject: ResponseObject?
  )

  /**
   * Schedule times appear twice: at top level (scheduledBy as a String) and inside
   * scheduleInformation (scheduledBy as an object). The document selects both.
   */
  public data class ResponseObject(
    public val actualActivityOn: Any?,
    public val agenda: String?,
    public val assignedOn: Any?,
    public val createdOn: Any?,
    public val entityVersion: Int?,
    public val latestReviewedOn: Any?,
    public val learnerApproval: LearnerApproval?,
    public val maxScore: Int?,
    public val percentageScore: PercentageScore?,
    public val reviewDuration: Any?,
    public val reviewedOn: Any?,
    public val reviewerDuration: Any?,
    public val reviewerState: ReviewerState?,
    public val scheduleInformation: ScheduleInformation?,
    public val scheduledBy: String?,
    public val scheduledFrom: Int?,
    public val scheduledOn: Int?,
    public val scheduledUntil: Int?,
    public val score: Int?,
    public val sessionNo: Int?
  )

  public data class LearnerApproval(
    public val timestamp: Any?,
    public val comment: String?,
    public val approved: Boolean?
  )

  /**
   * These fields are non-null, so a percentageScore present in the response must carry all three.
   */
  public data class PercentageScore(
    public val score: Int,
    public val maxScore: Int,
    public val percentageScore: Double
  )

  public data class ReviewerState(
    public val current: ReviewState?
  )

  public data class ScheduleInformation(
    public val scheduledFrom: Int?,
    public val scheduledOn: Int?,
    public val scheduledUntil: Int?,
    public val scheduledBy: ScheduledBy?
  )

  public data class ScheduledBy(
    public val userId: String
  )

  public companion object {
    public const val OPERATION_ID: String =
        "126373d02c3d018c9f9a2660d55359ce44f9d6c8433a19aaef88364dca63d912"

    // Field names and nesting here must match the Data classes below, since the response adapter
    // reads results in that shape.
    public val OPERATION_DOCUMENT: String
      get() = "mutation scheduleCoachingSession(\$entityId: String!, \$request: SessionInitRequest!, \$reviewerId: String!, \$sessionNo: Int, \$userId: String!) { coachingAction { scheduleCoachingSession(sessionNo: \$sessionNo, reviewerId: \$reviewerId, userId: \$userId, request: \$request, entityId: \$entityId) { responseObject { actualActivityOn agenda assignedOn createdOn entityVersion latestReviewedOn learnerApproval { timestamp comment approved } maxScore percentageScore { score maxScore percentageScore } reviewDuration reviewedOn reviewerDuration reviewerState { current } scheduleInformation { scheduledFrom scheduledOn scheduledUntil scheduledBy { userId } } scheduledBy scheduledFrom scheduledOn scheduledUntil score sessionNo } } } }"

    public const val OPERATION_NAME: String = "scheduleCoachingSession"
  }
}
