/*
 * Describes the static settings read for a Module. `__root` takes the id, name, description, type,
 * last published version and an optional thumbnail for every module, then a block conditioned on
 * Mission adds reviewer, learner, smart, top-submission and due-date settings. Each private list
 * is the nested selection of one object field, linked in with `selections(...)`, forming chains
 * such as reviewerSettings → reviewers → assignmentRule. Object properties initialize top to
 * bottom, so every list must be declared before any list that references it.
 */
package com.caltavik.felix.basecoaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.basecoaching.type.AssignmentRule
import com.caltavik.felix.basecoaching.type.CoachingDueDate
import com.caltavik.felix.basecoaching.type.DueDateExpiryAction
import com.caltavik.felix.basecoaching.type.DueDateType
import com.caltavik.felix.basecoaching.type.FilterCriteria
import com.caltavik.felix.basecoaching.type.GraphQLBoolean
import com.caltavik.felix.basecoaching.type.GraphQLFloat
import com.caltavik.felix.basecoaching.type.GraphQLInt
import com.caltavik.felix.basecoaching.type.GraphQLString
import com.caltavik.felix.basecoaching.type.LearnerSettings
import com.caltavik.felix.basecoaching.type.MissionReviewerSettings
import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.ReviewerRule
import com.caltavik.felix.basecoaching.type.SelectionCriteria
import com.caltavik.felix.basecoaching.type.SmartSettings
import com.caltavik.felix.basecoaching.type.Thumbnail
import com.caltavik.felix.basecoaching.type.TopMissionsDisplay
import com.caltavik.felix.basecoaching.type.TopSubmissionSettings
import com.caltavik.felix.basecoaching.type.URL

/**
 * Fields of the EntityStaticGQL fragment on Module.
 */
object EntityStaticGQLSelections {
  /**
   * Only the 180x120 processed URL of the thumbnail is requested. The URL may be null, and the
   * thumbnail itself is nullable in `__root`.
   */
  private val __thumbnail: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "processedUrl180x120",
          type = URL.type
        ).build()
  )

  /**
   * Innermost level: the non-null Int `type` of a reviewer's assignment rule. It is referenced by
   * `__reviewers`, so it must stay declared above it.
   */
  private val __assignmentRule: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "type",
          type = GraphQLInt.type.notNull()
        ).build()
  )

  /**
   * Applied to each element of the `reviewers` list. The element's `assignmentRule` is nullable,
   * so a reviewer entry can arrive without a rule.
   */
  private val __reviewers: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "assignmentRule",
          type = AssignmentRule.type
        ).selections(__assignmentRule)
        .build()
  )

  /**
   * Reviewer permissions for a Mission. `reviewers` is a non-null list whose ReviewerRule elements
   * carry no notNull, so the list itself is declared present but single entries may be null.
   * canEditReview and allowOverallFeedback are non-null Booleans; canAskForReattempt,
   * allowReviewDoc and the upload count may be null.
   */
  private val __reviewerSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "canAskForReattempt",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "reviewers",
          type = ReviewerRule.type.list().notNull()
        ).selections(__reviewers)
        .build(),
        CompiledField.Builder(
          name = "canEditReview",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "allowOverallFeedback",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "allowReviewDoc",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "reviewerUploadDocumentCount",
          type = GraphQLInt.type
        ).build()
  )

  /**
   * Learner reattempt flags. Both are nullable, so a missing value is distinct from false.
   */
  private val __learnerSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "canReattemptIfFailed",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "canSelfReattempt",
          type = GraphQLBoolean.type
        ).build()
  )

  /**
   * Holds only the nullable transcription flag.
   */
  private val __smartSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "transcriptionEnabled",
          type = GraphQLBoolean.type
        ).build()
  )

  /**
   * Top-submission settings. Only `displayCriteria` is declared non-null, so `enabled`, `cutoff`
   * and the selection and filter criteria may be absent.
   */
  private val __topSubmissionSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "enabled",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "cutoff",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "displayCriteria",
          type = TopMissionsDisplay.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "selectionCriteria",
          type = SelectionCriteria.type
        ).build(),
        CompiledField.Builder(
          name = "filterCriteria",
          type = FilterCriteria.type
        ).build()
  )

  /**
   * Due-date rule for learners. `type` and `action` are non-null enums, while `enabled` and the
   * Float `value` may be null.
   */
  private val __learnerDueDate: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "enabled",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "type",
          type = DueDateType.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "action",
          type = DueDateExpiryAction.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "value",
          type = GraphQLFloat.type
        ).build()
  )

  /**
   * Field for field the same as `__learnerDueDate`, but held as its own list. A change to one
   * due-date selection therefore leaves the other unchanged.
   */
  private val __reviewerDueDate: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "enabled",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "type",
          type = DueDateType.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "action",
          type = DueDateExpiryAction.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "value",
          type = GraphQLFloat.type
        ).build()
  )

  /**
   * Read only when the Module's `__typename` is Mission. Every settings object here is declared
   * non-null, so each is expected in a Mission response; the optional parts sit inside those
   * objects.
   */
  private val __onMission: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "reviewerSettings",
          type = MissionReviewerSettings.type.notNull()
        ).selections(__reviewerSettings)
        .build(),
        CompiledField.Builder(
          name = "learnerSettings",
          type = LearnerSettings.type.notNull()
        ).selections(__learnerSettings)
        .build(),
        CompiledField.Builder(
          name = "smartSettings",
          type = SmartSettings.type.notNull()
        ).selections(__smartSettings)
        .build(),
        CompiledField.Builder(
          name = "topSubmissionSettings",
          type = TopSubmissionSettings.type.notNull()
        ).selections(__topSubmissionSettings)
        .build(),
        CompiledField.Builder(
          name = "learnerDueDate",
          type = CoachingDueDate.type.notNull()
        ).selections(__learnerDueDate)
        .build(),
        CompiledField.Builder(
          name = "reviewerDueDate",
          type = CoachingDueDate.type.notNull()
        ).selections(__reviewerDueDate)
        .build()
  )

  /**
   * Fields requested for any Module. `description` and `thumbnail` are the only nullable fields at
   * this level. When the type condition matches, the Mission block's fields sit on the same object
   * as these.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "moduleId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "name",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "type",
          type = ModuleType.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "lastPublishedVersion",
          type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "thumbnail",
          type = Thumbnail.type
        ).selections(__thumbnail)
        .build(),
        CompiledFragment.Builder(
          typeCondition = "Mission",
          possibleTypes = listOf("Mission")
        ).selections(__onMission)
        .build()
  )
}
