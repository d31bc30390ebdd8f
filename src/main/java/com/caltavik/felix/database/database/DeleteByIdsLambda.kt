/*
 * Binds each asset id, in the collection's iteration order, to a prepared statement; ids [a, b]
 * fill 1-based parameters 1 and 2.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

internal class DeleteByIdsLambda(val assetIds: Collection<String>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        assetIds.forEachIndexed( { index, _id ->
            statement.bindString(index + 1, _id)
        })
    }
}
