/*
 * Maps a coaching summary row of entity id, name and type text to a ReceivedReviewCoachingSummary
 * through the supplied mapper. The type text is decoded with the static-entity type adapter
 * reached through queries.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewCoachingSummary
import com.squareup.sqldelight.db.SqlCursor

internal class ReceivedReviewCoachingSummaryCursorMapper(
                    private val mapper: (String, String, EntityType) -> ReceivedReviewCoachingSummary,
                    private val queries: ReceivedReviewsCoachingQueriesImpl) : (SqlCursor) ->
                        ReceivedReviewCoachingSummary {
  override fun invoke(cursor: SqlCursor): ReceivedReviewCoachingSummary {
    // All three columns are forced non-null, so a null in any of them throws before the mapper is
    // called.
    return mapper.invoke(
            cursor.getString(0)!!, 
          cursor.getString(1)!!, 
          queries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(2)!!))
  }
}
