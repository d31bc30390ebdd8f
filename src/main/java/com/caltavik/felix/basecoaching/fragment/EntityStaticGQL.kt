/*
 * Holds the parsed static settings of a module: its id, name, type, published version, optional
 * description and optional thumbnail, plus the mission settings under onMission. Nullable Kotlin
 * types mark the fields that the response may leave out or set to null, and the adapter asserts
 * the non-null ones when it builds each object. onMission is set only when the response's
 * __typename matched the Mission type during parsing, and then all six of its settings groups are
 * required.
 */
package com.caltavik.felix.basecoaching.fragment

import com.caltavik.felix.basecoaching.type.DueDateExpiryAction
import com.caltavik.felix.basecoaching.type.DueDateType
import com.caltavik.felix.basecoaching.type.FilterCriteria
import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.SelectionCriteria
import com.caltavik.felix.basecoaching.type.TopMissionsDisplay

/**
 * The EntityStaticGQL fragment on Module: the module's static settings, with the mission-only
 * settings under onMission when the module is a Mission.
 */
data class EntityStaticGQL(
  val __typename: String,
  val moduleId: String,
  val name: String,
  val description: String?,
  val type: ModuleType,
  val lastPublishedVersion: Int,
  val thumbnail: Thumbnail?,
  val onMission: OnMission?
) {
  /**
   * processedUrl180x120 is typed Any? because it is read through NullableAnyAdapter, so it holds
   * whatever JSON value arrived and not a parsed URL.
   */
  data class Thumbnail(
    val __typename: String,
    val processedUrl180x120: Any?
  )

  /**
   * Every group here is non-null, so a Mission response that lacks any one of them cannot be
   * parsed.
   */
  data class OnMission(
    val __typename: String,
    val reviewerSettings: ReviewerSettings,
    val learnerSettings: LearnerSettings,
    val smartSettings: SmartSettings,
    val topSubmissionSettings: TopSubmissionSettings,
    val learnerDueDate: LearnerDueDate,
    val reviewerDueDate: ReviewerDueDate
  )

  /**
   * The reviewers list itself is required, but each of its entries may be null.
   */
  data class ReviewerSettings(
    val __typename: String,
    val canAskForReattempt: Boolean?,
    val reviewers: List<Reviewer?>,
    val canEditReview: Boolean,
    val allowOverallFeedback: Boolean,
    val allowReviewDoc: Boolean?,
    val reviewerUploadDocumentCount: Int?
  )

  data class Reviewer(
    val __typename: String,
    val assignmentRule: AssignmentRule?
  )

  data class AssignmentRule(
    val __typename: String,
    val type: Int
  )

  data class LearnerSettings(
    val __typename: String,
    val canReattemptIfFailed: Boolean?,
    val canSelfReattempt: Boolean?
  )

  data class SmartSettings(
    val __typename: String,
    val transcriptionEnabled: Boolean?
  )

  /**
   * displayCriteria is the only setting in this group that must be present.
   */
  data class TopSubmissionSettings(
    val __typename: String,
    val enabled: Boolean?,
    val cutoff: Int?,
    val displayCriteria: TopMissionsDisplay,
    val selectionCriteria: SelectionCriteria?,
    val filterCriteria: FilterCriteria?
  )

  /**
   * LearnerDueDate and ReviewerDueDate have the same shape: type and action must be present, while
   * enabled and value may be null.
   */
  data class LearnerDueDate(
    val __typename: String,
    val enabled: Boolean?,
    val type: DueDateType,
    val action: DueDateExpiryAction,
    val value: Long?
  )

  data class ReviewerDueDate(
    val __typename: String,
    val enabled: Boolean?,
    val type: DueDateType,
    val action: DueDateExpiryAction,
    val value: Long?
  )
}
