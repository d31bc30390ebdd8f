package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

/**
 * Maps a cursor row to its first column as a string; a NULL there throws through !!.
 */
internal object GetAssetNameLambda : Function1<SqlCursor, String> {
    override fun invoke(cursor: SqlCursor): String {
        return cursor.getString(0)!!
    }
}
