/*
 * Converts a cursor positioned on one row of the wide entity query into a type T chosen by the
 * caller. The class is itself a (SqlCursor) -> T function: it reads columns 0 to 50 by index,
 * decodes text columns through the adapters on queries.database.EntityStaticAdapter, turns integer
 * flags into Booleans and passes the 51 values by position to the mapper lambda. The queries
 * instance is used only to reach those adapters. Column indices must stay in step with both the
 * query's select list and the mapper's parameter order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.FilterCriteria
import com.caltavik.felix.beans.enums.RevealAnswerLevel
import com.caltavik.felix.beans.enums.SelectionCriteria
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.felix.beans.enums.UnitType
import com.squareup.sqldelight.db.SqlCursor

// Reads one selectAll row from the cursor, decoding adapted columns, and hands it to the mapper.
internal class SelectAllCursorMapper<T : Any>(
  private val mapper: (
    entityId: String,
    name: String,
    external_module_id: String?,
    type: EntityType,
    version: Int,
    parent_id: String?,
    creator_id: String?,
    last_published_version: Int,
    is_deleted: Boolean,
    is_new: Boolean,
    next_default_position: Int,
    user_has_review_access: Boolean?,
    factual_correctness: Boolean?,
    is_entity_by_reviewer_merged: Boolean,
    aw_user_initiated: Boolean,
    coachingSessionsType: CoachingSessionType?,
    show_additional_details: Boolean?,
    attempts_allowed: Boolean?,
    attempts_notification_same_day: Boolean?,
    reviewerSettings: ReviewerSettings?,
    enable_history_icon: Boolean?,
    show_question_navigation: Boolean?,
    randomize: Boolean?,
    allow_comments: Boolean?,
    revealAnswerLevel: RevealAnswerLevel?,
    allow_skip: Boolean?,
    allow_multiple_row_editing: Boolean?,
    expire_time: Int?,
    dueDateType: DueDateType?,
    due_relative_time: Long?,
    dueDateExpiryAction: ExpiryAction?,
    learnerDueDateType: DueDateType?,
    learner_due_relative_time: Long?,
    learnerDueDateExpiryAction: ExpiryAction?,
    prevent_new_learner_enrolled: Boolean?,
    reviewerDueDateType: DueDateType?,
    reviewer_due_relative_time: Long?,
    reviewerDueDateExpiryAction: ExpiryAction?,
    show_top_submissions: Boolean?,
    show_correct_top_submissions: Boolean?,
    topSubmissionDisplayCriteria: TopSubmissionDisplayCriteria?,
    max_top_submissions: Int?,
    recertificationNotificationPeriodUnitType: UnitType?,
    is_attempt_id_notification_enabled: Boolean?,
    certificateExpiry: Certificate?,
    meta_data: String?,
    allow_audio_chat: Boolean?,
    topSubmissionCutOff: PassingCutoff?,
    topSubmissionFilterCriteria: FilterCriteria?,
    topSubmissionSelectionCriteria: SelectionCriteria?,
    is_notes_reading_and_downloads: Boolean?
  ) -> T,
  private val queries: EntityQueriesImpl
) : (SqlCursor) -> T {
  // Non-null columns are read with !!, so a NULL in column 0, 1, 3, 4, 7, 8, 9, 10, 13 or 14
  // throws a NullPointerException instead of producing a value. Flags become true only for exactly
  // 1, so a stored 0 or 2 both give false, while a nullable flag that is NULL stays null because
  // let is skipped. Long columns are narrowed with toInt, which keeps only the low 32 bits, so
  // 4294967297 becomes 1. Adapters decode only non-null text, and the due relative times (29, 32,
  // 36) pass through as nullable Long.
  override fun invoke(cursor: SqlCursor): T =
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      queries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getLong(12)?.let { it == 1L },
      cursor.getLong(13)!! == 1L,
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)?.let { queries.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      cursor.getLong(16)?.let { it == 1L },
      cursor.getLong(17)?.let { it == 1L },
      cursor.getLong(18)?.let { it == 1L },
      cursor.getString(19)?.let { queries.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getLong(20)?.let { it == 1L },
      cursor.getLong(21)?.let { it == 1L },
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23)?.let { it == 1L },
      cursor.getString(24)?.let { queries.database.EntityStaticAdapter.revealAnswerLevelAdapter.decode(it) },
      cursor.getLong(25)?.let { it == 1L },
      cursor.getLong(26)?.let { it == 1L },
      cursor.getLong(27)?.toInt(),
      cursor.getString(28)?.let { queries.database.EntityStaticAdapter.dueDateTypeAdapter.decode(it) },
      cursor.getLong(29),
      cursor.getString(30)?.let { queries.database.EntityStaticAdapter.dueDateExpiryActionAdapter.decode(it) },
      cursor.getString(31)?.let { queries.database.EntityStaticAdapter.learnerDueDateTypeAdapter.decode(it) },
      cursor.getLong(32),
      cursor.getString(33)?.let { queries.database.EntityStaticAdapter.learnerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getString(35)?.let { queries.database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it) },
      cursor.getLong(36),
      cursor.getString(37)?.let { queries.database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(38)?.let { it == 1L },
      cursor.getLong(39)?.let { it == 1L },
      cursor.getString(40)?.let { queries.database.EntityStaticAdapter.topSubmissionDisplayCriteriaAdapter.decode(it) },
      cursor.getLong(41)?.toInt(),
      cursor.getString(42)?.let { queries.database.EntityStaticAdapter.recertificationNotificationPeriodUnitTypeAdapter.decode(it) },
      cursor.getLong(43)?.let { it == 1L },
      cursor.getString(44)?.let { queries.database.EntityStaticAdapter.certificateExpiryAdapter.decode(it) },
      cursor.getString(45),
      cursor.getLong(46)?.let { it == 1L },
      cursor.getString(47)?.let { queries.database.EntityStaticAdapter.topSubmissionCutOffAdapter.decode(it) },
      cursor.getString(48)?.let { queries.database.EntityStaticAdapter.topSubmissionFilterCriteriaAdapter.decode(it) },
      cursor.getString(49)?.let { queries.database.EntityStaticAdapter.topSubmissionSelectionCriteriaAdapter.decode(it) },
      cursor.getLong(50)?.let { it == 1L }
    )
}
