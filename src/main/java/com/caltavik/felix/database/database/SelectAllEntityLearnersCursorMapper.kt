/*
 * Maps an entity-learner row to T by reading eight columns by index and decoding the two state
 * columns through queries.database.EntityLearnerAdapter. EntityLearnerCreator matches its mapper
 * type.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.db.SqlCursor

// Reads one selectAllEntityLearners row from the cursor and hands it to the mapper.
internal class SelectAllEntityLearnersCursorMapper<T : Any>(
  private val mapper: (
    entityId: String,
    learnerId: String,
    attempts: Int,
    start_time: Long,
    end_time: Long,
    comment: String?,
    state: EntityState,
    sessionState: SessionState?
  ) -> T,
  private val queries: EntityQueriesImpl
) : (SqlCursor) -> T {
  /**
   * Columns 0 to 4 and 6 are required and throw on NULL through !!. Attempts is narrowed to Int,
   * and a NULL session state stays null without calling its adapter.
   */
  override fun invoke(cursor: SqlCursor): T =
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5),
      queries.database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { queries.database.EntityLearnerAdapter.sessionStateAdapter.decode(it) }
    )
}
