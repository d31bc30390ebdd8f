package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

private class SetUpdateFlagsBinder(
    private val updateState: Long,
    private val updatedAt: Long?,
    private val id: Collection<String>
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(binder: SqlPreparedStatement) {
        binder.bindLong(1, updateState)
        binder.bindLong(2, updatedAt)
        // Ids fill placeholders from 3 onward, one per element. For example, two ids go to 3 and
        // 4. The statement needs exactly that many placeholders.
        id.forEachIndexed { index, id_ ->
            binder.bindString(index + 3, id_)
        }
    }
}
