/*
 * Reads the five columns of a learner row in order and passes them to the given mapper; columns 0,
 * 3 and 4 must be non-null, or !! throws.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.database.reviewer.LearnersByModuleType

internal class LearnersByModuleTypeCursorMapper(
  private val mapper: (
    id: String,
    email: String?,
    department: String?,
    displayName: String,
    state: String
  ) -> LearnersByModuleType
) : (SqlCursor) -> LearnersByModuleType {
  override fun invoke(cursor: SqlCursor) = mapper(
    cursor.getString(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3)!!,
    cursor.getString(4)!!
  )
}
