/*
 * Writes a ProgramDBO into a prepared statement as 26 parameters, mirroring ProgramMapper:
 * parameter n here is read back from cursor column n-1, provided the insert SQL lists its columns
 * in that order. Enums are encoded with the same ProgramDBOAdapter adapters the mappers decode
 * with, and Booleans are stored as 1 or 0. Each binder holds one dbo, so it is built anew for each
 * row inserted.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import com.caltavik.felix.database.program.ProgramDBO

// Binds the columns of a ProgramDBO to the insert statement (1-based indices).
internal class ProgramInsertBinder(
    private val dbo: ProgramDBO,
    private val queries: ProgramsQueriesImpl,
) : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, dbo.programId)
        statement.bindString(2, dbo.name)
        statement.bindString(3, dbo.desc)
        // thumbUrl is passed as it is, so a null value binds SQL NULL and reads back as null.
        statement.bindString(4, dbo.thumbUrl)
        statement.bindString(
            5,
            queries.database.ProgramDBOAdapter.visibilityAdapter.encode(dbo.visibility),
        )
        // sectionsDefaultView, inviteType and accessType are encoded only when set. Otherwise null
        // is bound, and the mappers return it as null without calling decode.
        statement.bindString(
            6,
            dbo.sectionsDefaultView?.let { queries.database.ProgramDBOAdapter.sectionsDefaultViewAdapter.encode(it) },
        )
        // Booleans are bound as 1L or 0L. The mappers compare the stored value against 1L, so true
        // and false survive a round trip.
        statement.bindLong(7, if (dbo.sequentialUnlockingEnabled) 1L else 0L)
        statement.bindString(
            8,
            dbo.inviteType?.let { queries.database.ProgramDBOAdapter.inviteTypeAdapter.encode(it) },
        )
        statement.bindString(
            9,
            dbo.accessType?.let { queries.database.ProgramDBOAdapter.accessTypeAdapter.encode(it) },
        )
        statement.bindLong(10, dbo.addedOn)
        statement.bindLong(11, if (dbo.pinned) 1L else 0L)
        // Int counts widen to Long without loss, and the mappers narrow them back with toInt().
        statement.bindLong(12, dbo.moduleCount.toLong())
        statement.bindLong(13, dbo.completedModuleCount.toLong())
        statement.bindLong(14, dbo.inProgressModuleCount.toLong())
        // A null averageRating or totalRatings binds NULL, and getDouble or getLong then returns
        // null rather than 0.
        statement.bindDouble(15, dbo.averageRating)
        statement.bindLong(16, dbo.totalRatings)
        statement.bindLong(17, dbo.ratingByUser?.toLong())
        statement.bindLong(18, if (dbo.isRatingEnabled) 1L else 0L)
        statement.bindLong(19, dbo.dirtyState.toLong())
        statement.bindLong(20, if (dbo.isDummy) 1L else 0L)
        statement.bindLong(21, dbo.updatedAt)
        statement.bindLong(22, dbo.syncedAt)
        statement.bindLong(23, dbo.moduleElementSyncAt)
        statement.bindLong(24, dbo.moduleUserElementSyncAt)
        statement.bindString(25, dbo.overviewPageId)
        // certificateCount is widened only when present, so an unset count stays NULL instead of
        // becoming 0.
        statement.bindLong(26, dbo.certificateCount?.toLong())
    }
}
