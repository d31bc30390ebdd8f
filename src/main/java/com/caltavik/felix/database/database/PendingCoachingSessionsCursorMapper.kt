/*
 * Turns one row of the pending coaching sessions query into a value of the caller's type T. The 36
 * columns are read by index, converted to Kotlin types and passed by position to the mapper
 * lambda. PendingCoachingSessionsRowMapper's invoke has a matching parameter list and yields a
 * FeedbackSession. Enum, settings and criteria columns are decoded by adapters reached through
 * impl.database.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.db.SqlCursor

/**
 * Arguments reach the lambda only by position, so the query's column order and this parameter list
 * must change together; moving one column shifts every later value.
 */
class PendingCoachingSessionsCursorMapper<T : Any>(
    private val mapper: (
      id: Int?,
      learnerId: String,
      reviewerId: String,
      entityId: String,
      version: Int?,
      sequence: Int,
      entityState: EntityState?,
      relationshipState: RelationshipState?,
      createdAt: Long?,
      attempts: Int?,
      priority: Int?,
      dueAt: Long?,
      updatedAt: Long?,
      score: Int?,
      profilePicUrl: String,
      displayName: String,
      level: Int,
      entityName: String,
      settings: ReviewerSettings?,
      sessionType: CoachingSessionType?,
      type: EntityType,
      startedAt: Long?,
      duration: Int?,
      rating: Int?,
      completedAt: Long?,
      scheduledAt: Long?,
      expiresAt: Long?,
      reviewerState: ReviewerState?,
      note: String?,
      playableId: String,
      criteria: CompletionCriteria?,
      isCompleted: Boolean?,
      lastSeenAt: Long?,
      formState: ReviewerState?,
      isReviewed: Boolean?,
      modifiedAt: Long
    ) -> T,
    private val impl: FeedbackCoachingQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * SQL integers arrive as Long and are narrowed with toInt(), which keeps only the low 32 bits. A
   * !! column that holds null throws NullPointerException, while nullable columns skip their
   * adapter via ?.let. Flags at 31 and 34 become true only for exactly 1L, so 0 and 2 both read as
   * false. Column 20 is decoded without a null check because type is required.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getLong(0)?.toInt(),
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getLong(4)?.toInt(),
    cursor.getLong(5)!!.toInt(),
    cursor.getString(6)?.let { impl.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
    cursor.getString(7)?.let { impl.database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it) },
    cursor.getLong(8),
    cursor.getLong(9)?.toInt(),
    cursor.getLong(10)?.toInt(),
    cursor.getLong(11),
    cursor.getLong(12),
    cursor.getLong(13)?.toInt(),
    cursor.getString(14)!!,
    cursor.getString(15)!!,
    cursor.getLong(16)!!.toInt(),
    cursor.getString(17)!!,
    cursor.getString(18)?.let { impl.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
    cursor.getString(19)?.let { impl.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
    impl.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(20)!!),
    cursor.getLong(21),
    cursor.getLong(22)?.toInt(),
    cursor.getLong(23)?.toInt(),
    cursor.getLong(24),
    cursor.getLong(25),
    cursor.getLong(26),
    cursor.getString(27)?.let { impl.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
    cursor.getString(28),
    cursor.getString(29)!!,
    cursor.getString(30)?.let { impl.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
    cursor.getLong(31)?.let { it == 1L },
    cursor.getLong(32),
    cursor.getString(33)?.let { impl.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
    cursor.getLong(34)?.let { it == 1L },
    cursor.getLong(35)!!
  )
}
