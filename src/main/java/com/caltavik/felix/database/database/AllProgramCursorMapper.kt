/*
 * Turns one program row into a ProgramDBO by reading 26 columns by position and passing them, in
 * the same order, to a caller-supplied mapper. Enum-like text columns are decoded through the
 * adapters reached via impl.database.ProgramDBOAdapter. The cursor must already sit on a row when
 * invoke is called.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import com.caltavik.felix.database.program.ProgramDBO

/**
 * The mapper's parameter types line up one to one with the column reads below, and
 * AllProgramFactory.invoke has exactly this signature.
 */
internal class AllProgramCursorMapper(
  private val mapper: (String, String, String, String?, ProgramVisibility, SectionsDefaultView?, Boolean, ProgramInviteType?, ProgramAccessType?, Long?, Boolean, Int, Int, Int, Double?, Long?, Int?, Boolean, Int, Boolean, Long, Long, Long, Long, String?, Int?) -> ProgramDBO,
  private val impl: ProgramsQueriesImpl
) : Function1<SqlCursor, ProgramDBO> {
  /**
   * A NULL in a column read with !! throws NullPointerException, flag columns are true only when
   * equal to 1 (so 2 gives false), and toInt wraps values outside the Int range.
   */
  override fun invoke(cursor: SqlCursor): ProgramDBO = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3),
    impl.database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
    cursor.getString(5)?.let { impl.database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
    cursor.getLong(6)!! == 1L,
    cursor.getString(7)?.let { impl.database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
    cursor.getString(8)?.let { impl.database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
    cursor.getLong(9),
    cursor.getLong(10)!! == 1L,
    cursor.getLong(11)!!.toInt(),
    cursor.getLong(12)!!.toInt(),
    cursor.getLong(13)!!.toInt(),
    cursor.getDouble(14),
    cursor.getLong(15),
    cursor.getLong(16)?.toInt(),
    cursor.getLong(17)!! == 1L,
    cursor.getLong(18)!!.toInt(),
    cursor.getLong(19)!! == 1L,
    cursor.getLong(20)!!,
    cursor.getLong(21)!!,
    cursor.getLong(22)!!,
    cursor.getLong(23)!!,
    cursor.getString(24),
    cursor.getLong(25)?.toInt()
  )
}
