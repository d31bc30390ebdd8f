/*
 * Turns one row of a SqlCursor into a CoachingSessions value by reading 34 columns by position and
 * handing them, in the same order, to an injected mapper function. Plain columns are read as Long
 * or String and then narrowed. Text columns that hold enums or objects are decoded by column
 * adapters reached through the queries object's database. Nothing is matched by name, so the
 * cursor's column order must line up exactly with the mapper's parameter order.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.reviewer.CoachingSessions

/**
 * Within this class, queries is used only to reach the column adapters on its database.
 */
internal class CoachingSessionsCursorMapper(
  private val mapper: (
    id: Int?,
    learnerId: String,
    reviewerId_: String,
    entityId: String,
    entity_version: Int,
    progress: Int?,
    entityState: EntityState?,
    relationship_version: Int,
    relationshipState: RelationshipState?,
    last_modified: Long?,
    score: Int?,
    num_attempts: Int?,
    profilePicUrl: String,
    displayName: String,
    last_name: String?,
    name: String?,
    entityName: String,
    reviewerSettings: ReviewerSettings?,
    coachingSessionsType: CoachingSessionType?,
    type: EntityType,
    due_date: Long?,
    total_count: Int?,
    pending_count: Int?,
    start_time: Long?,
    end_time: Long?,
    completed_at: Long?,
    reviewerState: ReviewerState?,
    playableId: String,
    completionCriteria: CompletionCriteria?,
    is_mandatory: Boolean?,
    formSubmissionId: Long?,
    formAction: ReviewerState?,
    isResultVisible: Boolean?,
    rank: Long
  ) -> CoachingSessions,
  private val queries: ReviewerDashboardQueriesImpl
) : (SqlCursor) -> CoachingSessions {
  /**
   * Every column read with !! must be non-null in every row, or a NullPointerException is thrown;
   * this includes the type text at index 19, which is checked before it is decoded. The other
   * columns pass null through unchanged. Long columns narrowed with toInt keep only their low 32
   * bits, so 4294967297 becomes 1.
   */
  override fun invoke(cursor: SqlCursor): CoachingSessions = mapper(
    cursor.getLong(0)?.toInt(),
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getLong(4)!!.toInt(),
    cursor.getLong(5)?.toInt(),
    cursor.getString(6)?.let {
      // The adapter is called only for a non-null string, so a null column yields a null
      // entityState without any decoding.
      queries.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it)
    },
    cursor.getLong(7)!!.toInt(),
    cursor.getString(8)?.let {
      queries.database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it)
    },
    cursor.getLong(9),
    cursor.getLong(10)?.toInt(),
    cursor.getLong(11)?.toInt(),
    cursor.getString(12)!!,
    cursor.getString(13)!!,
    cursor.getString(14),
    cursor.getString(15),
    cursor.getString(16)!!,
    cursor.getString(17)?.let {
      // reviewerSettings is stored as text and decoded into an object by the entity-static
      // adapter. As with the other adapted columns, a null skips decoding.
      queries.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it)
    },
    cursor.getString(18)?.let {
      queries.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it)
    },
    queries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(19)!!),
    cursor.getLong(20),
    cursor.getLong(21)?.toInt(),
    cursor.getLong(22)?.toInt(),
    cursor.getLong(23),
    cursor.getLong(24),
    cursor.getLong(25),
    cursor.getString(26)?.let {
      queries.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it)
    },
    cursor.getString(27)!!,
    cursor.getString(28)?.let {
      queries.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it)
    },
    // Boolean columns are stored as 0/1
    cursor.getLong(29)?.let { it == 1L },
    cursor.getLong(30),
    cursor.getString(31)?.let {
      // formAction decodes to the same ReviewerState type as reviewerState, but it goes through
      // the form-submission adapter rather than the session-summary one.
      queries.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it)
    },
    cursor.getLong(32)?.let { it == 1L },
    cursor.getLong(33)!!
  )
}
