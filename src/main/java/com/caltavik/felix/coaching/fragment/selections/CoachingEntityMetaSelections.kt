/*
 * Describes the fields the CoachingEntityMeta fragment asks for, as a tree of CompiledField lists
 * with their GraphQL types for Apollo's runtime. Each object-typed field points at a private list
 * of its subfields, and __root ties them together. CoachingSessionDataSelections reaches this tree
 * through the entityMeta fragment spread. The private lists are declared before the lists that use
 * them because Kotlin initializes an object's properties in textual order, and a list read before
 * its own initializer has run would still be null.
 */
package com.caltavik.felix.coaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.coaching.type.AssignmentRule
import com.caltavik.felix.coaching.type.CertificateExpiry
import com.caltavik.felix.coaching.type.CoachingFrequencyUnitType
import com.caltavik.felix.coaching.type.CoachingFrequencyVo
import com.caltavik.felix.coaching.type.CoachingSessionReviewerRule
import com.caltavik.felix.coaching.type.CoachingSessionReviewerSettings
import com.caltavik.felix.coaching.type.CompletionCriteria
import com.caltavik.felix.coaching.type.GraphQLBoolean
import com.caltavik.felix.coaching.type.GraphQLInt
import com.caltavik.felix.coaching.type.GraphQLString
import com.caltavik.felix.coaching.type.PlayableObjectType
import com.caltavik.felix.coaching.type.ReviewVisibility
import com.caltavik.felix.coaching.type.ThumbObj
import com.caltavik.felix.coaching.type.TimePeriod
import com.caltavik.felix.coaching.type.TimePeriodUnitType

/**
 * Fields of the CoachingEntityMeta fragment on EntityMeta.
 */
object CoachingEntityMetaSelections {
  /**
   * Subfields of completionCriteria, all three nullable ints. completionCriteria is itself
   * nullable, so both a null object and an object of nulls fit this shape.
   */
  private val __completionCriteria: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "cutoffScore",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "cutoffPercentage",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "numofSessions",
          type = GraphQLInt.type
        ).build()
  )

  private val __thumbnail: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "object",
          type = GraphQLString.type
        ).build()
  )

  /**
   * The only subfield of assignmentRule is type, which is Int!, so a non-null rule object carries
   * it.
   */
  private val __assignmentRule: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "type",
          type = GraphQLInt.type.notNull()
        ).build()
  )

  private val __coachingFrequency: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "unitType",
          type = CoachingFrequencyUnitType.type
        ).build(),
        CompiledField.Builder(
          name = "value",
          type = GraphQLInt.type
        ).build()
  )

  /**
   * Fields of each reviewer rule. This list must follow __assignmentRule and __coachingFrequency,
   * which it nests. assignmentRule is non-null (AssignmentRule!), while reviewVisibility and
   * coachingFrequency may be null.
   */
  private val __reviewers: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "assignmentRule",
          type = AssignmentRule.type.notNull()
        ).selections(__assignmentRule)
        .build(),
        CompiledField.Builder(
          name = "reviewVisibility",
          type = ReviewVisibility.type
        ).build(),
        CompiledField.Builder(
          name = "coachingFrequency",
          type = CoachingFrequencyVo.type
        ).selections(__coachingFrequency)
        .build()
  )

  /**
   * reviewers is typed list().notNull(), which reads as [CoachingSessionReviewerRule]!: the list
   * is required but its entries may be null. Compare seriesIds in __root, typed notNull().list(),
   * which reads as [String!]: there the list may be null but its strings may not. Most flags here
   * are Boolean!, but allowReviewDoc is nullable, and reviewerUploadDocumentCount is a required
   * Int.
   */
  private val __reviewerSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "reviewers",
          type = CoachingSessionReviewerRule.type.list().notNull()
        ).selections(__reviewers)
        .build(),
        CompiledField.Builder(
          name = "captureLocationOfReview",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "reviewerDurationMandatory",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "canEditReview",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "allowOverallFeedback",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "enablePersonalNotes",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "allowReviewDoc",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "reviewerUploadDocumentCount",
          type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "allowLearnerSelfReview",
          type = GraphQLBoolean.type.notNull()
        ).build()
  )

  /**
   * value and unitType of expiry, both nullable. This list must be declared before
   * __coachingCertificateExpiry, which nests it under the required expiry field (TimePeriod!).
   */
  private val __expiry: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "value",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "unitType",
          type = TimePeriodUnitType.type
        ).build()
  )

  private val __coachingCertificateExpiry: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "expiry",
          type = TimePeriod.type.notNull()
        ).selections(__expiry)
        .build()
  )

  /**
   * Top-level fields of the fragment. id, name, allowLearnerScheduleSession, coachingSessionsType,
   * type, playableObjectId, playableObjectType and latestEntityVersion are non-null types, whereas
   * lastPublishedVersion and currentEntityVersion may be null. The five object fields reference
   * the private lists above, so those lists must stay earlier in the file.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "id",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "name",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "allowLearnerScheduleSession",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "coachingSessionsType",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "seriesIds",
          type = GraphQLString.type.notNull().list()
        ).build(),
        CompiledField.Builder(
          name = "type",
          type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "playableObjectId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "playableObjectType",
          type = PlayableObjectType.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "completionCriteria",
          type = CompletionCriteria.type
        ).selections(__completionCriteria)
        .build(),
        CompiledField.Builder(
          name = "latestEntityVersion",
          type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "lastPublishedVersion",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "currentEntityVersion",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "thumbnail",
          type = ThumbObj.type
        ).selections(__thumbnail)
        .build(),
        CompiledField.Builder(
          name = "showCoachingFormToLearner",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "showOverallScoreToLearner",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "allowLearnerApprove",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "reviewerSettings",
          type = CoachingSessionReviewerSettings.type
        ).selections(__reviewerSettings)
        .build(),
        CompiledField.Builder(
          name = "coachingCertificateExpiry",
          type = CertificateExpiry.type
        ).selections(__coachingCertificateExpiry)
        .build()
  )
}
