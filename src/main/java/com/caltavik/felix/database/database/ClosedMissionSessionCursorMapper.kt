/*
 * Turns one SqlCursor row into a caller-chosen result type T by reading 36 columns by position and
 * handing them, converted, to the mapper function. Text columns that hold enums are decoded
 * through column adapters reached via impl.database. Integer columns are narrowed to Int, and 0/1
 * integer columns become Booleans. The class is itself a (SqlCursor) -> T, so it can be given to a
 * query as its row mapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.db.SqlCursor

/**
 * The mapper's parameter order must match columns 0 to 35 exactly, and it receives values that are
 * already decoded; impl is used only to reach the enum adapters.
 */
internal class ClosedMissionSessionCursorMapper<T : Any>(
  private val mapper: (
    String, String, String, Int, EntityState?, Int?, Int?, ReviewType?, String, DueDateType?,
    Long?, ExpiryAction?, Boolean?, EntityType, Boolean, String, String?, String?, Long?,
    SessionState?, Int?, ReviewerState?, Long?, Int?, Int?, Long?, String?, String?, String?,
    Boolean?, Long?, Boolean?, ResultType?, ReviewerState?, Int?, Int?
  ) -> T,
  private val `impl`: ReviewerDashboardQueriesImpl
) : (SqlCursor) -> T {
  /**
   * Columns read with !! are required, so a null in any of them throws NullPointerException, and
   * column 13 is also decoded without a null check. Optional Boolean columns stay null when null;
   * otherwise only 1 gives true, so 0 or 2 give false. Column 33 goes through the form action
   * adapter and becomes a ReviewerState.
   */
  override fun invoke(cursor: SqlCursor): T = mapper.invoke(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)?.let { `impl`.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)?.toInt(),
      cursor.getString(7)?.let { `impl`.database.ReviewerLearnerRelationshipAdapter.reviewTypeAdapter.decode(it) },
      cursor.getString(8)!!,
      cursor.getString(9)?.let { `impl`.database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getString(11)?.let { `impl`.database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(12)?.let { it == 1L },
      `impl`.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)!!,
      cursor.getString(16),
      cursor.getString(17),
      cursor.getLong(18),
      cursor.getString(19)?.let { `impl`.database.EntitySessionSummaryAdapter.sessionStateAdapter.decode(it) },
      cursor.getLong(20)?.toInt(),
      cursor.getString(21)?.let { `impl`.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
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
      cursor.getString(32)?.let { `impl`.database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.decode(it) },
      cursor.getString(33)?.let { `impl`.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.toInt(),
      cursor.getLong(35)?.toInt()
      )
}
