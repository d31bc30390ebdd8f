/*
 * Fills the five placeholders of a rating update with user rating, total rating, rating count and
 * dirty flag, then the asset id in the last placeholder.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

private class SetRatingBinder(
    private val userRating: Int?,
    private val totalRating: Double?,
    private val ratingCount: Long,
    private val isDirty: Boolean,
    private val id: String
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(binder: SqlPreparedStatement) {
        // A null user rating stays null rather than becoming 0.
        binder.bindLong(1, userRating?.toLong())
        binder.bindDouble(2, totalRating)
        binder.bindLong(3, ratingCount)
        // The dirty flag is stored as an integer, 1 for true and 0 for false.
        binder.bindLong(4, if (isDirty) 1L else 0L)
        binder.bindString(5, id)
    }
}
