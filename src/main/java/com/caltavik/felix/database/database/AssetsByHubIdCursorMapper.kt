/*
 * Passes column 0 of each row, which may be NULL, straight to the supplied mapper without any
 * conversion.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.internal.Lambda

internal class AssetsByHubIdCursorMapper<T>(
    private val mapper: (String?) -> T,
) : Lambda<T>(1), (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T =
        mapper(
            cursor.getString(0),
        )
}
