/*
 * Reads one pending-session row of 36 columns by position and hands them to an injected mapper
 * whose result is typed as Any, so the caller decides what object gets built. Text columns holding
 * enums are decoded through adapters on the entity-static, relationship, session-summary and
 * form-submission tables, reached via queries. A null text column skips its adapter and stays
 * null. Only eight columns are required: the three ids, entity_version, entityName, type,
 * isLearnerAssigned and avatarUrl. A null in any of these throws.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState

internal class PendingMissionSessionCursorMapper(
  private val mapper: (
    learner_id: String,
    entity_id: String,
    reviewer_id: String,
    entity_version: Int,
    state: EntityState?,
    progress: Int?,
    score: Int?,
    reviewerRelationViewType: ReviewType?,
    entityName: String,
    dueDateType: DueDateType?,
    dueDateTimeStamp: Long?,
    dueDateExpiryAction: ExpiryAction?,
    mandatory: Boolean?,
    type: EntityType,
    isLearnerAssigned: Boolean,
    avatarUrl: String,
    firstName: String?,
    lastName: String?,
    lastModified: Long?,
    sessionState: SessionState?,
    reviewerName: String?,
    reviewerState: ReviewerState?,
    version: Long?,
    validSessionCount: Int?,
    totalSessionCount: Int?,
    last_modified: Long?,
    publicTransactionId: String?,
    entityPlayableId: String?,
    completionCriteria: String?,
    isMandatory: Boolean?,
    formSubmissionId: Long?,
    keepFormsPrivate: Boolean?,
    resultType: ResultType?,
    formAction: ReviewerState?,
    formSubmissionCount: Int?,
    maxScore: Int?
  ) -> Any,
  private val queries: ReviewerDashboardQueriesImpl
) : (SqlCursor) -> Any {
  /**
   * Boolean columns compare the stored number with 1L, so 1 gives true and 0 or any other number
   * gives false. isLearnerAssigned (index 14) has no null case, while the other flags map null to
   * null.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getLong(3)!!.toInt(),
    cursor.getString(4)?.let {
      queries.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it)
    },
    cursor.getLong(5)?.toInt(),
    cursor.getLong(6)?.toInt(),
    cursor.getString(7)?.let {
      // reviewTypeAdapter turns the stored text into a ReviewType. Like every adapter call here,
      // it runs only for a non-null column.
      queries.database.ReviewerLearnerRelationshipAdapter.reviewTypeAdapter.decode(it)
    },
    cursor.getString(8)!!,
    cursor.getString(9)?.let {
      queries.database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it)
    },
    cursor.getLong(10),
    cursor.getString(11)?.let {
      queries.database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it)
    },
    // Boolean columns are stored as 0/1
    cursor.getLong(12)?.let { it == 1L },
    queries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(13)!!),
    cursor.getLong(14)!! == 1L,
    cursor.getString(15)!!,
    cursor.getString(16),
    cursor.getString(17),
    cursor.getLong(18),
    cursor.getString(19)?.let {
      queries.database.EntitySessionSummaryAdapter.sessionStateAdapter.decode(it)
    },
    cursor.getString(20),
    cursor.getString(21)?.let {
      queries.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it)
    },
    cursor.getLong(22),
    cursor.getLong(23)?.toInt(),
    cursor.getLong(24)?.toInt(),
    cursor.getLong(25),
    cursor.getString(26),
    cursor.getString(27),
    cursor.getString(28),
    cursor.getLong(29)?.let { it == 1L },
    cursor.getLong(30),
    cursor.getLong(31)?.let { it == 1L },
    cursor.getString(32)?.let {
      // resultType and formAction both come from the form-submission adapters. completionCriteria,
      // just above, is passed on as an undecoded string, unlike in CoachingSessionsCursorMapper.
      queries.database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.decode(it)
    },
    cursor.getString(33)?.let {
      queries.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it)
    },
    cursor.getLong(34)?.toInt(),
    cursor.getLong(35)?.toInt()
  )
}
