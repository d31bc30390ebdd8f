/*
 * Maps each row of the unfiltered query through a caller-supplied eighteen-argument mapper, so the
 * same column reads can produce a QuaraNexDBO or any other T. The order of the values must stay
 * the same as the SELECT's column order.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import kotlin.jvm.internal.Lambda

/**
 * The flag columns behave differently: a flag value of 2 becomes false. NULL becomes null in
 * columns 13 and 14 but throws in column 15. Column 12 text is decoded by the database's
 * downloadStatusAdapter only when it is present.
 */
internal class AllCursorMapper<T>(
    private val mapper:
        (
            String,
            String,
            Long,
            String?,
            Int,
            Long,
            Long,
            String?,
            Int?,
            Int?,
            Int?,
            Int?,
            MediaDownloadStatus?,
            Boolean?,
            Boolean?,
            Boolean,
            String,
            String?,
        ) -> T,
    private val queries: QuaranexQueriesImpl,
) : Lambda<T>(1), (SqlCursor) -> T {
    // Integer columns holding flags are stored as 0/1.
    override fun invoke(cursor: SqlCursor): T =
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getString(3),
            cursor.getLong(4)!!.toInt(),
            cursor.getLong(5)!!,
            cursor.getLong(6)!!,
            cursor.getString(7),
            cursor.getLong(8)?.toInt(),
            cursor.getLong(9)?.toInt(),
            cursor.getLong(10)?.toInt(),
            cursor.getLong(11)?.toInt(),
            cursor.getString(12)?.let { queries.database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it) },
            cursor.getLong(13)?.let { it == 1L },
            cursor.getLong(14)?.let { it == 1L },
            cursor.getLong(15)!! == 1L,
            cursor.getString(16)!!,
            cursor.getString(17),
        )
}
