/*
 * Maps a row of two text columns and a type column to an object through a supplied mapper,
 * decoding column 2 with the EntityStatic type adapter.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.db.SqlCursor

internal class CoachingSummaryByTypeRowMapper(
  private val mapper: Function3<String, String, EntityType, Any>,
  private val queries: FeedbackCoachingQueriesImpl,
) : Function1<SqlCursor, Any> {
  /**
   * All three columns must be non-null, or !! throws.
   */
  override operator fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!.let { queries.database.EntityStaticAdapter.typeAdapter.decode(it) },
  )
}
