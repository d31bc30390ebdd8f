/*
 * Turns one cursor row of a program query into a value of caller-chosen type T. It reads each of
 * the 26 columns by index, converts the SQLite storage types to Kotlin types, and passes them to
 * the mapper lambda in select order. Text columns holding enum-like values are decoded through the
 * adapters on queries.database.ProgramDBOAdapter. Integer flags become Booleans and counts are
 * narrowed from Long to Int. Passing ProgramByIdsCreator as the mapper produces ProgramDBO
 * instances.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView

/**
 * The mapper receives the columns in select order, and queries supplies the database whose
 * adapters decode the stored text.
 */
internal class ProgramByIdsMapper<T>(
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
        // Any column marked with !! must be non-null, and a NULL there throws. Flags are true only
        // when the stored value is exactly 1, so 0, 2 or -1 all read as false. toInt() keeps the
        // low 32 bits, so a stored count of 4294967297 would read as 1.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            queries.database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
            cursor.getString(5)?.let {
                // Optional enum columns are decoded only when present. A NULL column stays null
                // and never reaches the adapter.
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
