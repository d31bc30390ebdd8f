package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

/**
 * Reads a row's first column as a Long count; a NULL value throws through !!.
 */
internal object OfflineAssetsWithSearchCountLambda : Function1<SqlCursor, Long> {
    override fun invoke(cursor: SqlCursor): Long {
        return cursor.getLong(0)!!
    }
}
