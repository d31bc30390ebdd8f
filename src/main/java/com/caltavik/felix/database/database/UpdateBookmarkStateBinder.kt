/*
 * Sets an asset's bookmark value and a second flag, both as 1 or 0, for the id bound last.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

private class UpdateBookmarkStateBinder(
    private val isBookmarked: Boolean,
    private val isSet: Boolean,
    private val assetId: String
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(binder: SqlPreparedStatement) {
        binder.bindLong(1, if (isBookmarked) 1L else 0L)
        // isSet is bound on its own, apart from isBookmarked, so the statement receives two
        // independent flags.
        binder.bindLong(2, if (isSet) 1L else 0L)
        binder.bindString(3, assetId)
    }
}
