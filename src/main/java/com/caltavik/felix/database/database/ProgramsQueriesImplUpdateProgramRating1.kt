/*
 * Binds six parameters for a rating update: average, total count and user rating, each of which
 * may be null, then dirty state, update time and program id.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ProgramsQueriesImplUpdateProgramRating1(
    private val averageRating: Double?,
    private val totalRatings: Long?,
    private val ratingByUser: Int?,
    private val dirtyState: Int,
    private val updatedAt: Long,
    private val programId: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindDouble(1, averageRating)
        binder.bindLong(2, totalRatings)
        // ratingByUser is widened to Long only when present; a null stays null.
        binder.bindLong(3, ratingByUser?.toLong())
        binder.bindLong(4, dirtyState.toLong())
        binder.bindLong(5, updatedAt)
        binder.bindString(6, programId)
    }
}
