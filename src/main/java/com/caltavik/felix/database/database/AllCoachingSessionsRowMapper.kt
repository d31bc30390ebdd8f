/*
 * Turns one cursor row of a coaching-session query into an object by reading 36 columns by index
 * and converting each to the type its slot expects. It then passes them, in order, to a mapper the
 * caller supplies, so column i becomes mapper argument i+1. Text columns that hold enums or
 * structured values are decoded through adapters reached via queries.database.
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
 * The mapper decides what object is built, and queries is used only to reach the database's column
 * adapters.
 */
internal class AllCoachingSessionsRowMapper(
  private val mapper: (Int?, String, String, String, Int?, Int, EntityState?, RelationshipState?, Long?, Int?, Int?, Long?, Long?, Int?, String, String, Int, String, ReviewerSettings?, CoachingSessionType?, EntityType, Long?, Int?, Int?, Long?, Long?, Long?, ReviewerState?, String?, String, CompletionCriteria?, Boolean?, Long?, ReviewerState?, Boolean?, Long) -> Any,
  private val queries: FeedbackCoachingQueriesImpl,
) : Function1<SqlCursor, Any> {
  /**
   * Any column read with !! must be non-null in the row, or the call throws NullPointerException.
   * toInt narrows a Long by truncation, so values outside the Int range wrap. A null text column
   * skips its adapter and stays null. Columns 31 and 34 become Boolean: 1 gives true, any other
   * number gives false, and null stays null, so 0 and 2 both give false.
   */
  override operator fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)?.toInt(),
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getLong(4)?.toInt(),
    cursor.getLong(5)!!.toInt(),
    cursor.getString(6)?.let { queries.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
    cursor.getString(7)?.let { queries.database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it) },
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
    cursor.getString(18)?.let { queries.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
    cursor.getString(19)?.let { queries.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
    cursor.getString(20)!!.let { queries.database.EntityStaticAdapter.typeAdapter.decode(it) },
    cursor.getLong(21),
    cursor.getLong(22)?.toInt(),
    cursor.getLong(23)?.toInt(),
    cursor.getLong(24),
    cursor.getLong(25),
    cursor.getLong(26),
    cursor.getString(27)?.let { queries.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
    cursor.getString(28),
    cursor.getString(29)!!,
    cursor.getString(30)?.let { queries.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
    cursor.getLong(31)?.let { it == 1L },
    cursor.getLong(32),
    cursor.getString(33)?.let { queries.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
    cursor.getLong(34)?.let { it == 1L },
    cursor.getLong(35)!!,
  )
}
