/*
 * Returns column 0 of the cursor row as a String, and throws if it is NULL.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object ProgramIdWithoutModulesMapper : Function1<SqlCursor, String> {
    override fun invoke(cursor: SqlCursor): String {
        return cursor.getString(0)!!
    }
}
