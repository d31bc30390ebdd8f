/*
 * Turns one row of a SQLDelight cursor into whatever value the supplied mapper builds, reading
 * eight columns by position and converting each one before handing them over.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.InviteType
import com.squareup.sqldelight.db.SqlCursor as RowCursor
import kotlin.jvm.functions.Function1

/** Reads one row of the user-series query and hands its columns to [mapper]. */
internal class UserSeriesEntityCursorMapper<T>(
    private val mapper: (isActive: Boolean?, entityId_: String, inviteType: InviteType, startTime: Long, endTime: Long, series: String, sortOrder: Long, isPinned: Boolean?) -> T,
    private val impl: EntityQueriesImpl
) : Function1<RowCursor, T> {
  /**
   * Column indexes must follow the query's select order. Columns 0 and 7 become true only when
   * they hold 1, and null stays null. Column 2 is decoded through the invite-type adapter reached
   * via impl. A null in any column read with !! throws.
   */
  override fun invoke(cursor: RowCursor): T = mapper(
    cursor.getLong(0)?.let { it == 1L },
    cursor.getString(1)!!,
    impl.database.UserSeriesEntityAdapter.inviteTypeAdapter.decode(cursor.getString(2)!!),
    cursor.getLong(3)!!,
    cursor.getLong(4)!!,
    cursor.getString(5)!!,
    cursor.getLong(6)!!,
    cursor.getLong(7)?.let { it == 1L }
  )
}
