/*
 * Declares the reviewer form submission operations on SQLDelight's Transacter, so callers can
 * group them in a transaction. Reads return Query objects that run only when executed. Most reads
 * come in two forms: one yields a fixed row type, and the other passes each column, already typed
 * and enum-decoded, to a mapper lambda.
 */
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
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap

interface ReviewerFormSubmissionQueries : Transacter {
  /**
   * Writes one submission from a complete meta object.
   */
  fun insert(meta: ReviewerFormSubmissionMeta)

  /**
   * Nothing runs until the caller executes the Query, for example with executeAsOneOrNull.
   */
  fun selectById(
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String
  ): Query<ReviewerFormSubmissionMeta>

  /**
   * The mapper's parameters match the constructor of ReviewerFormSubmissionMeta in order and type,
   * so ::ReviewerFormSubmissionMeta fits it.
   */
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

  /**
   * The columns of DirtySubmissions are the ones listed in the mapper overload at the end of this
   * interface.
   */
  fun dirtySubmissions(): Query<DirtySubmissions>

  fun pendingSupportingDoc(): Query<PendingSupportingDoc>

  /**
   * Here entityVersion is Int?, unlike in selectById, so the ReviewerFormSubmissionMeta
   * constructor cannot take it directly.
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
   * In this signature reviewerId comes before sessionNo, unlike selectById, so positional calls
   * must follow this order.
   */
  fun markUndirty(
    learnerId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  )

  /**
   * The type argument is nullable and comes first, and the identifiers follow in reviewer,
   * learner, entity, session order.
   */
  fun updateResultType(
    type: ResultType?,
    reviewerId: String,
    learnerId: String,
    entityId: String,
    sessionNo: Int
  )

  /**
   * This query returns Media rows, not submission rows.
   */
  fun factosToDelete(): Query<Media>

  /**
   * Only id, type and title are non-null. The list, map, subtitle, transcription and voice-over
   * columns arrive already decoded into Kotlin types.
   */
  fun <T : Any> factosToDelete(mapper: (
    id: String,
    type: MediaType,
    title: String,
    file_size: Long?,
    duration_ms: Long?,
    path: String?,
    url: String?,
    local_path: String?,
    mime_type: String?,
    name: String?,
    processedPathMap: Map<String, String>?,
    album_media: List<String>?,
    thumbnail: String?,
    preview_url: String?,
    description: String?,
    caption: String?,
    ownerId: Long?,
    createdBy: String?,
    mp4PathList: List<String>?,
    format: String?,
    codec: String?,
    width: String?,
    height: String?,
    bitrate: String?,
    resolution: String?,
    hash: String?,
    checksum: String?,
    etag: String?,
    provider: String?,
    isEncrypted: Boolean?,
    keyId: String?,
    iv: String?,
    voiceOverData: List<VoiceOverDataMap>?,
    language: String?,
    customSubtitles: List<Subtitle>?,
    transcriptions: List<Transcription>?,
    subtitleUrl: String?,
    videoUrl: String?,
    audioUrl: String?,
    posterUrl: String?,
    extraData: String?,
    version: Int?,
    downloadStatus: MediaDownloadStatus?
  ) -> T): Query<T>

  /**
   * It takes no identifiers, so it cannot target a single submission.
   */
  fun clearIsSubmissionDownloadedState()

  /**
   * It lacks supportingDocMediaType, offlineScore and offlineMaxScore, adds a non-null EntityType
   * column and puts entityVersion last.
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
    type: EntityType,
    entityVersion: Int
  ) -> T): Query<T>
}
