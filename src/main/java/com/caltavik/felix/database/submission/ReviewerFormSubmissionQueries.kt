package com.caltavik.felix.database.submission

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.media.Media
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN

interface ReviewerFormSubmissionQueries : Transacter {
  fun insert(meta: ReviewerFormSubmissionMeta)

  fun selectById(
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String
  ): Query<ReviewerFormSubmissionMeta>

  fun <T : Any> selectById(
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    mapper: (
      learnerId: String,
      entityId: String,
      sessionNo: Int,
      reviewerId: String,
      entityVersion: Int,
      isDirty: Boolean?,
      formAction: ReviewerState?,
      isSubmissionDownloaded: Boolean?,
      supportingDocUrl: String?,
      supportingDocMediaState: MediaState?,
      supportingDocMediaType: MediaType?,
      offlineReviewedOn: Long?,
      resultType: ResultType?,
      offlineScore: Int?,
      offlineMaxScore: Int?
    ) -> T
  ): Query<T>

  fun dirtySubmissions(): Query<DirtySubmissions>

  fun pendingSupportingDoc(): Query<PendingSupportingDoc>

  /**
   * entityVersion arrives nullable here, unlike in ReviewerFormSubmissionMeta, so a mapper that
   * builds that class must handle null.
   */
  fun <T : Any> pendingSupportingDoc(mapper: (
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    entityVersion: Int?,
    isDirty: Boolean?,
    formAction: ReviewerState?,
    isSubmissionDownloaded: Boolean?,
    supportingDocUrl: String?,
    supportingDocMediaState: MediaState?,
    supportingDocMediaType: MediaType?,
    offlineReviewedOn: Long?,
    resultType: ResultType?,
    offlineScore: Int?,
    offlineMaxScore: Int?
  ) -> T): Query<T>

  /**
   * Takes reviewerId before sessionNo, the reverse of the order in selectById.
   */
  fun markUndirty(
    learnerId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  )

  /**
   * resultType comes first and is non-null here, although the stored value is nullable.
   */
  fun updateResultType(
    resultType: ResultType,
    learnerId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  )

  fun factosToDelete(): Query<Media>

  /**
   * FunctionN receives the column values as one vararg array, so the mapper must read them by
   * position and cast each one itself.
   */
  fun <T : Any> factosToDelete(mapper: FunctionN<T>): Query<T>

  fun clearIsSubmissionDownloadedState()

  /**
   * These columns differ from ReviewerFormSubmissionMeta: there is no entityVersion,
   * supportingDocMediaType or offlineMaxScore, and parentType is added.
   */
  fun <T : Any> dirtySubmissions(mapper: (
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    isDirty: Boolean?,
    formAction: ReviewerState?,
    isSubmissionDownloaded: Boolean?,
    supportingDocUrl: String?,
    supportingDocMediaState: MediaState?,
    offlineReviewedOn: Long?,
    resultType: ResultType?,
    parentType: EntityType?,
    offlineScore: Int?
  ) -> T): Query<T>
}
