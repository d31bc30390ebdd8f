/*
 * Binds a sync-time update that applies one timestamp to a list of assets.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

private class UpdateSyncedAtBinder(
    private val syncTime: Long,
    private val assetIds: Collection<String>
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(binder: SqlPreparedStatement) {
        binder.bindLong(1, syncTime)
        // Ids start at placeholder 2, so two ids fill 2 and 3, and an empty collection binds none.
        assetIds.forEachIndexed { index, asset_ ->
            binder.bindString(index + 2, asset_)
        }
    }
}
