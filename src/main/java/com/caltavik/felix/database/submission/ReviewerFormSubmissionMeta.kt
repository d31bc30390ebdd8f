/*
 * Holds one reviewer form submission row: the learner, entity, session and reviewer identifiers,
 * plus sync state, a supporting document and offline scoring. The nested Adapter groups the
 * SQLDelight column adapters that turn the enum fields into Strings for storage and back.
 */
package com.caltavik.felix.database.submission

import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.ColumnAdapter

/**
 * Only the four identifiers and entityVersion are non-null. A null isDirty is neither true nor
 * false, so readers must handle it.
 */
data class ReviewerFormSubmissionMeta (
  val learnerId: String,
  val entityId: String,
  val sessionNo: Int,
  val reviewerId: String,
  val entityVersion: Int,
  val isDirty: Boolean?,
  val formAction: ReviewerState?,
  val isSubmissionDownloaded: Boolean?,
  val supportingDocUrl: String?,
  val supportingDocMediaState: MediaState?,
  val supportingDocMediaType: MediaType?,
  val offlineReviewedOn: Long?,
  val resultType: ResultType?,
  val offlineScore: Int?,
  val offlineMaxScore: Int?
) {
  /**
   * trimMargin strips each line up to its '|', so the output has one field per line without the
   * source indentation.
   */
  override fun toString(): String = """
  |ReviewerFormSubmissionMeta [
  |  learnerId: $learnerId
  |  entityId: $entityId
  |  sessionNo: $sessionNo
  |  reviewerId: $reviewerId
  |  entityVersion: $entityVersion
  |  isDirty: $isDirty
  |  formAction: $formAction
  |  isSubmissionDownloaded: $isSubmissionDownloaded
  |  supportingDocUrl: $supportingDocUrl
  |  supportingDocMediaState: $supportingDocMediaState
  |  supportingDocMediaType: $supportingDocMediaType
  |  offlineReviewedOn: $offlineReviewedOn
  |  resultType: $resultType
  |  offlineScore: $offlineScore
  |  offlineMaxScore: $offlineMaxScore
  |]
  """.trimMargin()

  /**
   * Each adapter serves one enum column. The Boolean, Int, Long and String fields need no adapter.
   */
  class Adapter(
    val formActionAdapter: ColumnAdapter<ReviewerState, String>,
    val supportingDocMediaStateAdapter: ColumnAdapter<MediaState, String>,
    val supportingDocMediaTypeAdapter: ColumnAdapter<MediaType, String>,
    val resultTypeAdapter: ColumnAdapter<ResultType, String>
  )
}
