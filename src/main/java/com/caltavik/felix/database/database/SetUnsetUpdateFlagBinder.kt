/*
 * Binds a flag update where the flag, the index twice, and then every asset id fill numbered
 * placeholders.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

private class SetUnsetUpdateFlagBinder(
    private val isSet: Boolean,
    private val index: Long,
    private val assetIds: Collection<String>
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(binder: SqlPreparedStatement) {
        binder.bindLong(1, if (isSet) 1L else 0L)
        binder.bindLong(2, index)
        // The same index goes into placeholders 2 and 3, one for each place the statement uses it.
        binder.bindLong(3, index)
        // Ids start at placeholder 4, so three ids fill 4, 5 and 6. An empty collection binds no
        // ids.
        assetIds.forEachIndexed { index_, asset_ ->
            binder.bindString(index_ + 4, asset_)
        }
    }
}
