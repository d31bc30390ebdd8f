/*
 * Turns GraphQL program and section query results into database row objects and maps the server's
 * visibility enum to a local access type. A Program fragment becomes one ProgramDBO. A list of
 * sections becomes SectionDBO rows for one program plus SectionEntityDBO rows linking each section
 * to its modules. Every function is a pure mapping with no shared state, and the caller's
 * timestamp becomes the sync time on every row it produces.
 */
package com.caltavik.felix.readiness.mapper

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.program.SectionDBO
import com.caltavik.felix.database.program.SectionEntityDBO
import com.caltavik.felix.readiness.ProgramSectionsQuery
import com.caltavik.felix.readiness.fragment.Program
import com.caltavik.felix.readiness.fragment.ProgramStatic
import com.caltavik.felix.readiness.type.UserSeriesVisibility

/**
 * Nullable counts fall back to 0 and a missing invitation leaves the program unpinned and without
 * an invite type; the passed timestamp is stored as the row's syncedAt.
 */
fun Program.convertProgramGQLToProgramDBO(timestamp: Long) =
    ProgramDBO(
        programId = series.programStatic.id,
        name = series.programStatic.name ?: "",
        desc = series.programStatic.description ?: "",
        thumbUrl = series.programStatic.thumbnail?.getThumbUrl(),
        visibility = ProgramVisibility.valueOf(series.programStatic.visibilityType.rawValue),
        sectionsDefaultView = SectionsDefaultView.valueOf(series.programStatic.settings.sectionsDefaultView.rawValue),
        sequentialUnlockingEnabled = series.programStatic.settings.sequentialUnlockingEnabled,
        inviteType = invitation?.inviteType?.rawValue?.let { ProgramInviteType.valueOf(it) },
        addedOn = invitation?.invitedOn?.toLong(),
        pinned = invitation?.isPinned ?: false,
        averageRating = series.programStatic.rating?.average,
        totalRatings = series.programStatic.rating?.totalCount?.toLong(),
        ratingByUser = rating,
        isRatingEnabled = series.programStatic.settings.seriesRatingEnabled,
        dirtyState = 0,
        isDummy = false,
        updatedAt = series.programStatic.publishTime.toLong(),
        syncedAt = timestamp,
        moduleElementSyncAt = 0L,
        moduleUserElementSyncAt = 0L,
        moduleCount = totalModules ?: 0,
        completedModuleCount = completedModules ?: 0,
        inProgressModuleCount = inProgressModules ?: 0,
        accessType = visibility.toAccessType(),
        overviewPageId = series.programStatic.overviewPage?.id,
        certificateCount = certifications.total
    )

/**
 * Only the 180x120 processed URL is kept; when the program has no thumbnail, the safe call at the
 * use site leaves thumbUrl null.
 */
private fun ProgramStatic.Thumbnail.getThumbUrl() = processedUrl180x120

/**
 * OPEN is stored as PUBLIC, and UNKNOWN__ (a server value this client does not recognise) maps to
 * null, so such a program is saved with a null accessType.
 */
fun UserSeriesVisibility.toAccessType(): ProgramAccessType? =
    when (this) {
        UserSeriesVisibility.ASSIGNED -> ProgramAccessType.ASSIGNED
        UserSeriesVisibility.OPEN -> ProgramAccessType.PUBLIC
        UserSeriesVisibility.SUBSCRIBED -> ProgramAccessType.SUBSCRIBED
        UserSeriesVisibility.UNKNOWN__ -> null
    }

/**
 * The caller supplies programId because the section itself does not carry it here; description is
 * always empty, and moduleCount comes from modules.total rather than from the size of the module
 * data list.
 */
fun ProgramSectionsQuery.Section.toDBO(programId: String,timestamp : Long) = SectionDBO(
    sectionId = id,
    programId = programId,
    name = name,
    description = "",
    moduleCount = modules.total,
    displayOrder = displayOrder,
    syncTime = timestamp
)

/**
 * Concatenates each section's link rows in section order; for example, sections holding 3 modules
 * and null module data give 3 rows.
 */
fun List<ProgramSectionsQuery.Section>.toEntitySectionDBO(timestamp : Long):List<SectionEntityDBO> = this.map { it.toProgramSectionMapping(timestamp) }.flatten()

/**
 * Builds one row per module in this section's data list, each tied to this section's id; null
 * module data yields an empty list rather than an error.
 */
fun ProgramSectionsQuery.Section.toProgramSectionMapping(timestamp : Long):List<SectionEntityDBO> {
   return modules.data?.map { SectionEntityDBO(sectionId = id, moduleId = it.module.id, syncTime = timestamp) } ?: emptyList()
}
/**
 * Every section in the list gets the same programId and timestamp, and output order matches input
 * order.
 */
fun List<ProgramSectionsQuery.Section>.toSectionDBO(programId: String,timestamp : Long):List<SectionDBO> = this.map { it.toDBO(programId, timestamp) }
