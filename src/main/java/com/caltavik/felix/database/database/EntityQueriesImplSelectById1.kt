/*
 * Turns one row of a select-by-id query for static entity data into an object of the caller's
 * choosing. invoke reads 51 columns by position and turns integer columns into Int, Long or
 * Boolean. It decodes text columns through the adapters on queries.database.EntityStaticAdapter,
 * then calls the mapper given at construction with the values in column order.
 * EntityQueriesImplSelectById2 takes the same 51 parameter types and builds EntityStatic, so it
 * fits as that mapper. Most columns may be NULL and stay null, while a few identity, version and
 * flag columns are required and throw on NULL.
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

/**
 * Reads one static entity row from the cursor, decodes its columns and hands them to the mapper.
 */
internal class EntityQueriesImplSelectById1(
  private val mapper: (String, String, String?, EntityType, Int, String?, String?, Int, Boolean, Boolean, Int,
      Boolean?, Boolean?, Boolean, Boolean, CoachingSessionType?, Boolean?, Boolean?, Boolean?, ReviewerSettings?,
      Boolean?, Boolean?, Boolean?, Boolean?, RevealAnswerLevel?, Boolean?, Boolean?, Int?, DueDateType?, Long?,
      ExpiryAction?, DueDateType?, Long?, ExpiryAction?, Boolean?, DueDateType?, Long?, ExpiryAction?, Boolean?,
      Boolean?, TopSubmissionDisplayCriteria?, Int?, UnitType?, Boolean?, Certificate?, String?, Boolean?,
      PassingCutoff?, FilterCriteria?, SelectionCriteria?, Boolean?) -> Any,
  private val queries: EntityQueriesImpl,
) : Function1<SqlCursor, Any> {
  /**
   * Indexes run from 0 to 50 and follow the select list. Inserting a column means shifting every
   * later index, the mapper's parameter list and the argument list below together.
   */
  override fun invoke(cursor: SqlCursor): Any {
    // Required text: a NULL here throws NullPointerException from !!.
    val _entityId = cursor.getString(0)!!
    val _name = cursor.getString(1)!!
    // Unlike the id and name, the course id is read without !!, so a NULL reaches the mapper as
    // null.
    val _courseId = cursor.getString(2)
    val _type = queries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(3)!!)
    // toInt keeps only the low 32 bits, so a stored 4294967297 would become 1.
    val _latestSubmittedVersion = cursor.getLong(4)!!.toInt()
    // This column is nullable here, whereas the entity version data reader requires its playable
    // id.
    val _playableId = cursor.getString(5)
    val _ownerId = cursor.getString(6)
    val _currentVersion = cursor.getLong(7)!!.toInt()
    // Only exactly 1 is true; any other non-null value, such as 0 or 2, is false.
    val _published = cursor.getLong(8)!! == 1L
    val _hasUnpublishedVersion = cursor.getLong(9)!! == 1L
    val _baseVersion = cursor.getLong(10)!!.toInt()
    // Nullable flags keep NULL as null rather than collapsing it to false, so an unset setting
    // stays distinguishable from a disabled one.
    val _allowContentSkippingDuringEvaluation = cursor.getLong(11)?.let { it == 1L }
    val _cappedLearnerAttemptsEnabled = cursor.getLong(12)?.let { it == 1L }
    // Columns 13 and 14 are required flags that sit between nullable ones, and a NULL in either
    // throws.
    val _cappedLearnerSubmissionsEnabled = cursor.getLong(13)!! == 1L
    val _isCoachingSessionsEnabled = cursor.getLong(14)!! == 1L
    // The adapter runs only for non-null text; a NULL column skips decoding and yields null.
    val _coachingSessionsType = cursor.getString(15)?.let { queries.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) }
    val _enablePaceControlForRepeater = cursor.getLong(16)?.let { it == 1L }
    val _enableSeeLearnerDetailsCoachingMode = cursor.getLong(17)?.let { it == 1L }
    val _enableSeeLearnerDetailsEvaluationMode = cursor.getLong(18)?.let { it == 1L }
    val _reviewerSettings = cursor.getString(19)?.let { queries.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) }
    val _overrideReviewersSettings = cursor.getLong(20)?.let { it == 1L }
    val _overrideCoacheesSettings = cursor.getLong(21)?.let { it == 1L }
    val _allowProgressResetting = cursor.getLong(22)?.let { it == 1L }
    val _cohortAffinityEnabled = cursor.getLong(23)?.let { it == 1L }
    val _revealAnswerLevel = cursor.getString(24)?.let { queries.database.EntityStaticAdapter.revealAnswerLevelAdapter.decode(it) }
    val _editingAllowed = cursor.getLong(25)?.let { it == 1L }
    val _hasOfflineVersion = cursor.getLong(26)?.let { it == 1L }
    val _offlineBaseVersion = cursor.getLong(27)?.toInt()
    val _dueDateType = cursor.getString(28)?.let { queries.database.EntityStaticAdapter.dueDateTypeAdapter.decode(it) }
    // Period columns 29, 32 and 36 are passed as Long? without toInt, matching the mapper's Long?
    // parameters.
    val _dueDatePeriod = cursor.getLong(29)
    val _dueDateExpiryAction = cursor.getString(30)?.let { queries.database.EntityStaticAdapter.dueDateExpiryActionAdapter.decode(it) }
    val _learnerDueDateType = cursor.getString(31)?.let { queries.database.EntityStaticAdapter.learnerDueDateTypeAdapter.decode(it) }
    val _learnerDueDatePeriod = cursor.getLong(32)
    val _learnerDueDateExpiryAction = cursor.getString(33)?.let { queries.database.EntityStaticAdapter.learnerDueDateExpiryActionAdapter.decode(it) }
    val _enableLearnerDueDate = cursor.getLong(34)?.let { it == 1L }
    val _reviewerDueDateType = cursor.getString(35)?.let { queries.database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it) }
    val _reviewerDueDatePeriod = cursor.getLong(36)
    val _reviewerDueDateExpiryAction = cursor.getString(37)?.let { queries.database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) }
    val _enableReviewerDueDate = cursor.getLong(38)?.let { it == 1L }
    val _enableLeaderboard = cursor.getLong(39)?.let { it == 1L }
    val _topSubmissionDisplayCriteria = cursor.getString(40)?.let { queries.database.EntityStaticAdapter.topSubmissionDisplayCriteriaAdapter.decode(it) }
    val _topSubmissionsCount = cursor.getLong(41)?.toInt()
    // Column 42 is decoded by the recertification notification period unit type adapter into a
    // UnitType?, which is the mapper's parameter type at this position.
    val _topSubmissionRecertificationNotificationPeriod = cursor.getString(42)?.let { queries.database.EntityStaticAdapter.recertificationNotificationPeriodUnitTypeAdapter.decode(it) }
    val _isSmartOverdueNotificationEnabled = cursor.getLong(43)?.let { it == 1L }
    // Decoded into a Certificate?, the same type that the entity version data reader produces for
    // its default certificate column.
    val _certificateExpiry = cursor.getString(44)?.let { queries.database.EntityStaticAdapter.certificateExpiryAdapter.decode(it) }
    val _entityVersionPlaylistId = cursor.getString(45)
    val _rewardPreferenceEnabled = cursor.getLong(46)?.let { it == 1L }
    val _topSubmissionCutoffPassing = cursor.getString(47)?.let { queries.database.EntityStaticAdapter.topSubmissionCutOffAdapter.decode(it) }
    val _topSubmissionFilterCriteria = cursor.getString(48)?.let { queries.database.EntityStaticAdapter.topSubmissionFilterCriteriaAdapter.decode(it) }
    val _topSubmissionSelectionCriteria = cursor.getString(49)?.let { queries.database.EntityStaticAdapter.topSubmissionSelectionCriteriaAdapter.decode(it) }
    val _isAILearnerAssistanceEnabled = cursor.getLong(50)?.let { it == 1L }
    // This call is positional, and runs of same-typed Boolean? arguments mean a swap compiles but
    // assigns one setting's value to another.
    return mapper(
      _entityId,
      _name,
      _courseId,
      _type,
      _latestSubmittedVersion,
      _playableId,
      _ownerId,
      _currentVersion,
      _published,
      _hasUnpublishedVersion,
      _baseVersion,
      _allowContentSkippingDuringEvaluation,
      _cappedLearnerAttemptsEnabled,
      _cappedLearnerSubmissionsEnabled,
      _isCoachingSessionsEnabled,
      _coachingSessionsType,
      _enablePaceControlForRepeater,
      _enableSeeLearnerDetailsCoachingMode,
      _enableSeeLearnerDetailsEvaluationMode,
      _reviewerSettings,
      _overrideReviewersSettings,
      _overrideCoacheesSettings,
      _allowProgressResetting,
      _cohortAffinityEnabled,
      _revealAnswerLevel,
      _editingAllowed,
      _hasOfflineVersion,
      _offlineBaseVersion,
      _dueDateType,
      _dueDatePeriod,
      _dueDateExpiryAction,
      _learnerDueDateType,
      _learnerDueDatePeriod,
      _learnerDueDateExpiryAction,
      _enableLearnerDueDate,
      _reviewerDueDateType,
      _reviewerDueDatePeriod,
      _reviewerDueDateExpiryAction,
      _enableReviewerDueDate,
      _enableLeaderboard,
      _topSubmissionDisplayCriteria,
      _topSubmissionsCount,
      _topSubmissionRecertificationNotificationPeriod,
      _isSmartOverdueNotificationEnabled,
      _certificateExpiry,
      _entityVersionPlaylistId,
      _rewardPreferenceEnabled,
      _topSubmissionCutoffPassing,
      _topSubmissionFilterCriteria,
      _topSubmissionSelectionCriteria,
      _isAILearnerAssistanceEnabled
    )
  }
}
