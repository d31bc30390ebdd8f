/*
 * Binds a statistics update with the download, view and bookmark counts in placeholders 1 to 3 and
 * the asset id in 4.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

private class UpdateStatsBinder(
    private val downloadsCount: Long,
    private val viewsCount: Long,
    private val bookmarkedCount: Long,
    private val assetId: String
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * The three counters are all Long, so swapping their order compiles silently yet writes the
     * wrong columns.
     */
    public override fun invoke(binder: SqlPreparedStatement) {
        binder.bindLong(1, downloadsCount)
        binder.bindLong(2, viewsCount)
        binder.bindLong(3, bookmarkedCount)
        binder.bindString(4, assetId)
    }
}
