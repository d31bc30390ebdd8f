/*
 * Maps a row to AssignedPrograms by reading four columns by position and passing them to the
 * supplied mapper.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.database.program.AssignedPrograms

internal class AssignedProgramsCursorMapper(
  private val mapper: (String, String, Long?, ProgramInviteType?) -> AssignedPrograms,
  private val impl: ProgramsQueriesImpl
) : Function1<SqlCursor, AssignedPrograms> {
  /**
   * Columns 0 and 1 throw if NULL, while a NULL in column 3 stays null and never reaches
   * inviteTypeAdapter.
   */
  override fun invoke(cursor: SqlCursor): AssignedPrograms = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getLong(2),
    cursor.getString(3)?.let { impl.database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) }
  )
}
