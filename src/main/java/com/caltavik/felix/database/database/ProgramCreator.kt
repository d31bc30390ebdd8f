/*
 * Gives the mapper lambda that turns ProgramMapper rows into ProgramDBO values: it forwards the
 * twenty-six decoded columns straight to the ProgramDBO constructor and changes nothing. Its type
 * list and parameter order must stay in step with ProgramMapper's lambda and with the column order
 * that ProgramInsertBinder writes.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import com.caltavik.felix.database.program.ProgramDBO

/**
 * The 27th type argument is the result. The first 26 are the column types, with nullability
 * exactly as ProgramMapper passes them.
 */
internal object ProgramCreator :
    Function26<String, String, String, String?, ProgramVisibility, SectionsDefaultView?, Boolean, ProgramInviteType?, ProgramAccessType?, Long?, Boolean, Int, Int, Int, Double?, Long?, Int?, Boolean, Int, Boolean, Long, Long, Long, Long, String?, Int?, ProgramDBO> {
    /**
     * Nullable parameters such as addedOn, averageRating and certificateCount arrive null whenever
     * their column is NULL. Non-null ones have already been checked by the mapper's !! assertions.
     */
    override operator fun invoke(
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
    ): ProgramDBO {
        // Named arguments link each value to its property. For example, the Boolean taken from
        // column 17 lands in isRatingEnabled and the one from column 19 lands in isDummy.
        return ProgramDBO(
            programId = programId,
            name = name,
            desc = desc,
            thumbUrl = thumbUrl,
            visibility = visibility,
            sectionsDefaultView = sectionsDefaultView,
            sequentialUnlockingEnabled = sequentialUnlockingEnabled,
            inviteType = inviteType,
            accessType = accessType,
            addedOn = addedOn,
            pinned = pinned,
            moduleCount = moduleCount,
            completedModuleCount = completedModuleCount,
            inProgressModuleCount = inProgressModuleCount,
            averageRating = averageRating,
            totalRatings = totalRatings,
            ratingByUser = ratingByUser,
            isRatingEnabled = ratingEnabled,
            dirtyState = dirtyState,
            isDummy = dummy,
            updatedAt = updatedAt,
            syncedAt = syncedAt,
            moduleElementSyncAt = moduleElementSyncAt,
            moduleUserElementSyncAt = moduleUserElementSyncAt,
            overviewPageId = overviewPageId,
            certificateCount = certificateCount
        )
    }
}
