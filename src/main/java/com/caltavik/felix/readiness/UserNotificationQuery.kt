package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.UserNotificationQuery_ResponseAdapter
import com.caltavik.felix.readiness.adapter.UserNotificationQuery_VariablesAdapter
import com.caltavik.felix.readiness.fragment.Module
import com.caltavik.felix.readiness.selections.UserNotificationQuerySelections
import com.caltavik.felix.readiness.type.AnnouncementSubType
import com.caltavik.felix.readiness.type.FeedBackSubType
import com.caltavik.felix.readiness.type.InvitationSubType
import com.caltavik.felix.readiness.type.QnaSubType
import com.caltavik.felix.readiness.type.Query
import com.caltavik.felix.readiness.type.ReminderSubType
import com.caltavik.felix.readiness.type.ScheduleSubType
import com.caltavik.felix.readiness.type.UpdateSubType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj



/**
 * Paging inputs: after is the cursor and first the page size, both required by the document
 * (String!, Int!). Being a data class, two queries with the same after and first compare equal.
 */
data class UserNotificationQuery(
    val after: String,
  val first: Int
) : com.apollographql.apollo3.api.Query<UserNotificationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the after and first values as the JSON variables for the request.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UserNotificationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the response into Data. The selections it reads must match the fields declared here.
   */
  override fun adapter(): Adapter<Data> = UserNotificationQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" on the Query type, and its selection set comes from
   * UserNotificationQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        Query.type,
      )
        .selections(UserNotificationQuerySelections.__root)
        .build()

  data class User(
    val notification: Notification
  )

  data class Notification(
    val load: Load
  )

  /**
   * A null edges differs from an empty list, and callers should handle both.
   */
  data class Load(
    val pageInfo: PageInfo,
    val edges: List<Edge>?
  )

  /**
   * To fetch the next page, pass endCursor as after in a new query. A null hasNextPage or
   * endCursor means the server gave no paging signal.
   */
  data class PageInfo(
    val hasNextPage: Boolean?,
    val total: Int?,
    val endCursor: String?
  )

  data class Edge(
    val node: Node
  )

  /**
   * Only __typename is always present. Each on* field is filled only when the node's concrete type
   * matches that inline fragment's type condition, so at most one is non-null. A type the query
   * does not list leaves them all null.
   */
  data class Node(
    val __typename: String,
    val onAnnouncementNotification: OnAnnouncementNotification?,
    val onFeedbackNotification: OnFeedbackNotification?,
    val onInvitationNotification: OnInvitationNotification?,
    val onQnaNotification: OnQnaNotification?,
    val onReminderNotification: OnReminderNotification?,
    val onScheduleNotification: OnScheduleNotification?,
    val onUpdateNotification: OnUpdateNotification?
  )

  data class OnAnnouncementNotification(
    val __typename: String,
    val announcementSubType: AnnouncementSubType,
    val subject: String?,
    val body: String?,
    val from: String?,
    val notification: com.caltavik.felix.readiness.fragment.Notification
  )

  data class OnFeedbackNotification(
    val __typename: String,
    val reviewCycleNum: Int?,
    val feedbackSubTye: FeedBackSubType,
    val learner: Learner?,
    val feedbackEntity: List<FeedbackEntity>?,
    val series: Series?,
    val notification: com.caltavik.felix.readiness.fragment.Notification
  )

  /**
   * Learner, Learner1, Learner2 and Learner3 share one shape but are separate types, one per
   * selection site, so they are not interchangeable. The same holds for Series to Series4 and the
   * entity classes.
   */
  data class Learner(
    val __typename: String,
    val user: com.caltavik.felix.readiness.fragment.User
  )

  data class FeedbackEntity(
    val __typename: String,
    val module: Module
  )

  data class Series(
    val __typename: String,
    val series: com.caltavik.felix.readiness.fragment.Series
  )

  data class OnInvitationNotification(
    val __typename: String,
    val expiryTime: Int?,
    val invitationSubTye: InvitationSubType,
    val invitationEntity: List<InvitationEntity>?,
    val series: Series1?,
    val learner: Learner1?,
    val notification: com.caltavik.felix.readiness.fragment.Notification
  )

  data class InvitationEntity(
    val __typename: String,
    val module: Module
  )

  data class Series1(
    val __typename: String,
    val series: com.caltavik.felix.readiness.fragment.Series
  )

  data class Learner1(
    val __typename: String,
    val user: com.caltavik.felix.readiness.fragment.User
  )

  data class OnQnaNotification(
    val __typename: String,
    val qnaSubTye: QnaSubType,
    val learner: Learner2?,
    val entity: Entity?,
    val notification: com.caltavik.felix.readiness.fragment.Notification
  )

  data class Learner2(
    val __typename: String,
    val user: com.caltavik.felix.readiness.fragment.User
  )

  data class Entity(
    val __typename: String,
    val module: Module
  )

  data class OnReminderNotification(
    val __typename: String,
    val expiryTime: Int?,
    val reminderSubTye: ReminderSubType,
    val reminderEntity: List<ReminderEntity>?,
    val series: Series2?,
    val learner: Learner3?,
    val notification: com.caltavik.felix.readiness.fragment.Notification
  )

  data class ReminderEntity(
    val __typename: String,
    val module: Module
  )

  data class Series2(
    val __typename: String,
    val series: com.caltavik.felix.readiness.fragment.Series
  )

  data class Learner3(
    val __typename: String,
    val user: com.caltavik.felix.readiness.fragment.User
  )

  data class OnScheduleNotification(
    val __typename: String,
    val startTime: Int?,
    val endTime: Int?,
    val expiryTime: Int?,
    val scheduleSubType: ScheduleSubType,
    val scheduleEntity: List<ScheduleEntity>?,
    val series: Series3?,
    val scheduleActive: Boolean?,
    val notification: com.caltavik.felix.readiness.fragment.Notification
  )

  data class ScheduleEntity(
    val __typename: String,
    val module: Module
  )

  data class Series3(
    val __typename: String,
    val series: com.caltavik.felix.readiness.fragment.Series
  )

  data class OnUpdateNotification(
    val __typename: String,
    val expiryTime: Int?,
    val updateSubTye: UpdateSubType,
    val updateEntity: List<UpdateEntity>?,
    val series: Series4?,
    val notification: com.caltavik.felix.readiness.fragment.Notification
  )

  data class UpdateEntity(
    val __typename: String,
    val module: Module
  )

  data class Series4(
    val __typename: String,
    val series: com.caltavik.felix.readiness.fragment.Series
  )

  /**
   * A null user leaves no notification data to read.
   */
  data class Data(
    val user: User?
  ) : com.apollographql.apollo3.api.Query.Data

  companion object {
    /**
     * id() returns this value and name() returns OPERATION_NAME. Keep both consistent with
     * OPERATION_DOCUMENT when the query changes.
     */
    const val OPERATION_ID: String = """a663e5b8087b2443347640aa4cfff8ada8d3201be3383f5d487440c127b270d3"""

    /**
     * The document writes ${'$'} so Kotlin emits a literal $ for the GraphQL variables instead of
     * starting a string template. Each alias in it (announcementSubType: subType, feedbackSubTye:
     * subType and the rest) names the matching Kotlin property, so renaming either side alone
     * breaks the link between them.
     */
    val OPERATION_DOCUMENT: String
      get() = "query userNotification(${'$'}after: String!, ${'$'}first: Int!) { user { notification { load(after: ${'$'}after, first: ${'$'}first) { pageInfo { hasNextPage total endCursor } edges { node { __typename ... on AnnouncementNotification { __typename ...Notification announcementSubType: subType subject body from } ... on FeedbackNotification { __typename ...Notification reviewCycleNum feedbackSubTye: subType learner { __typename ...user } feedbackEntity: entity { __typename ...module } series { __typename ...series } } ... on InvitationNotification { __typename ...Notification expiryTime invitationSubTye: subType invitationEntity: entity { __typename ...module } series { __typename ...series } learner { __typename ...user } } ... on QnaNotification { __typename ...Notification qnaSubTye: subType learner { __typename ...user } entity { __typename ...module } } ... on ReminderNotification { __typename ...Notification expiryTime reminderSubTye: subType reminderEntity: entity { __typename ...module } series { __typename ...series } learner { __typename ...user } } ... on ScheduleNotification { __typename ...Notification startTime endTime expiryTime scheduleSubType: subType scheduleEntity: entity { __typename ...module } series { __typename ...series } expiryTime scheduleActive } ... on UpdateNotification { __typename ...Notification expiryTime updateSubTye: subType updateEntity: entity { __typename ...module } series { __typename ...series } } } } } } } }  fragment scheduleNotification on ScheduleNotification { __typename id type alert notificationState createdAt expiryTime scheduleActive }  fragment Notification on Notification { __typename id type alert notificationState createdAt ...scheduleNotification }  fragment user on User { __typename id }  fragment thumbnail on Thumbnail { __typename processedUrl }  fragment coachingSession on CoachingSession { __typename id name description thumbnail { __typename ...thumbnail } }  fragment competencyAssessment on CompetencyAssessment { __typename id name description thumbnail { __typename ...thumbnail } }  fragment assessment on Assessment { __typename id name description thumbnail { __typename ...thumbnail } }  fragment checklist on Checklist { __typename id name description thumbnail { __typename ...thumbnail } }  fragment course on Course { __typename id name description thumbnail { __typename ...thumbnail } }  fragment ilt on Ilt { __typename id name description thumbnail { __typename ...thumbnail } }  fragment mission on Mission { __typename id name description thumbnail { __typename ...thumbnail } }  fragment quickUpdate on QuickUpdate { __typename id name description thumbnail { __typename ...thumbnail } }  fragment reinforcement on Reinforcement { __typename id name description thumbnail { __typename ...thumbnail } }  fragment module on Module { __typename type ...coachingSession ...competencyAssessment ...assessment ...checklist ...course ...ilt ...mission ...quickUpdate ...reinforcement }  fragment series on Series { __typename id name }"

    /**
     * Must equal the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "userNotification"
  }
}
