/*
 * Maps a row of four reviewer text columns through the supplied factory. The id and display name,
 * columns 0 and 3, are forced non-null, while title and role may be null.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.coaching.dashboard.recivedreviews.AllReviwersForReceivedCoachingSessions
import com.squareup.sqldelight.db.SqlCursor

internal class ReviewersCursorMapper(
                    private val mapper: (String, String?, String?, String) -> AllReviwersForReceivedCoachingSessions) :
                        (SqlCursor) -> Any? {
  override fun invoke(cursor: SqlCursor): Any? {
    // The concrete result is returned as Any?, so callers have to cast it back.
    return mapper.invoke(
            cursor.getString(0)!!, 
          cursor.getString(1), 
          cursor.getString(2), 
          cursor.getString(3)!!)
  }
}
