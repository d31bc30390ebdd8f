/*
 * Turns one SQLDelight cursor row into the value built by a caller-supplied FunctionN. Each of 39
 * columns is read by position and converted to its Kotlin type through the database adapters
 * reached via impl. The resulting array is then spread into the mapper. Column order here must
 * match both the query's select list and the mapper's slot order.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/** Reads the 39 columns of an upcoming coaching session row and hands them to [mapper]. */
internal class UpcomingCoachingSessionsCursorMapper(
  private val mapper: FunctionN<Any?>,
  private val impl: ReceivedReviewsCoachingQueriesImpl,
) : Function1<SqlCursor, Any?> {
  /**
   * Non-null columns use !!, so a SQL NULL in a column such as 0, 2 or 38 throws
   * NullPointerException. Nullable columns use ?.let, so a NULL skips the adapter and yields null.
   */
  override fun invoke(cursor: SqlCursor): Any? {
    // Booleans are stored as integers and read as it == 1L: 1 gives true, 0 or 2 gives false, and
    // NULL stays null. Int slots narrow the Long with toInt. The order lines up with
    // ReceivedFeedbackMapper's typed parameters; for example, column 33 decodes through
    // formActionAdapter into the ReviewerState? formAction slot.
    return mapper.invoke(*arrayOf<Any?>(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      impl.database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4)?.let { impl.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(5)?.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { impl.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getString(19),
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24)!!,
      cursor.getString(25)?.let { impl.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(26)?.let { impl.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      impl.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(27)!!),
      cursor.getLong(28)?.let { it == 1L },
      cursor.getString(29)!!,
      cursor.getString(30)?.let { impl.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { impl.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35),
      cursor.getLong(36)?.toInt(),
      cursor.getLong(37)?.toInt(),
      cursor.getLong(38)!!
    ))
  }
}
