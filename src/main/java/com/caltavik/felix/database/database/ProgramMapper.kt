/*
 * Maps a cursor row of a program query to a caller-chosen T. It reads the 26 columns by index, and
 * the column order must match the select list and the parameter order of ProgramInsertBinder. Text
 * enums are decoded through queries.database.ProgramDBOAdapter, flags stored as integers become
 * Booleans, and counts are narrowed to Int. Used with ProgramCreator, it yields ProgramDBO values.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView

/**
 * Keeping the lambda generic lets one cursor reader feed either ProgramCreator or any other
 * function with the same 26 parameters.
 */
internal class ProgramMapper<T>(
    private val mapper: (
        programId: String,
        name: String,
        desc: String,
        thumbUrl: String?,
        visibility: ProgramVisibility,
        sectionsDefaultView: SectionsDefaultView?,
        sequentialUnlockingEnabled: Boolean,
        inviteType: ProgramInviteType?,
        accessType: ProgramAccessType?,
        addedOn: Long?,
        pinned: Boolean,
        moduleCount: Int,
        completedModuleCount: Int,
        inProgressModuleCount: Int,
        averageRating: Double?,
        totalRatings: Long?,
        ratingByUser: Int?,
        ratingEnabled: Boolean,
        dirtyState: Int,
        dummy: Boolean,
        updatedAt: Long,
        syncedAt: Long,
        moduleElementSyncAt: Long,
        moduleUserElementSyncAt: Long,
        overviewPageId: String?,
        certificateCount: Int?,
    ) -> T,
    private val queries: ProgramsQueriesImpl,
) : Function1<SqlCursor, T> {
    override fun invoke(cursor: SqlCursor): T {
        // For example, a row whose column 10 holds 1 and column 17 holds 0 gives pinned = true and
        // ratingEnabled = false. A NULL in column 16 gives ratingByUser = null, while a NULL in
        // any !!-marked column throws.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            queries.database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
            cursor.getString(5)?.let {
                // The adapter runs only for a non-null column value, so a missing default view
                // stays null.
                queries.database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it)
            },
            cursor.getLong(6)!! == 1L,
            cursor.getString(7)?.let { queries.database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
            cursor.getString(8)?.let { queries.database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
            cursor.getLong(9),
            cursor.getLong(10)!! == 1L,
            cursor.getLong(11)!!.toInt(),
            cursor.getLong(12)!!.toInt(),
            cursor.getLong(13)!!.toInt(),
            cursor.getDouble(14),
            cursor.getLong(15),
            cursor.getLong(16)?.toInt(),
            cursor.getLong(17)!! == 1L,
            cursor.getLong(18)!!.toInt(),
            cursor.getLong(19)!! == 1L,
            cursor.getLong(20)!!,
            cursor.getLong(21)!!,
            cursor.getLong(22)!!,
            cursor.getLong(23)!!,
            cursor.getString(24),
            cursor.getLong(25)?.toInt(),
        )
    }
}
