/*
 * Converts network DTOs into database rows stamped with a time the caller supplies. Each program
 * and each section becomes one row. Each section also gives one mapping row per module id, linking
 * sections to modules.
 */
package com.caltavik.felix.readiness.mapper

import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.program.SectionDBO
import com.caltavik.felix.database.program.SectionEntityDBO
import com.caltavik.felix.readiness.remote.ProgramDTO
import com.caltavik.felix.readiness.remote.SectionDTO

/**
 * The trailing arguments fill local-only columns with zero, false or null and place timestamp
 * among them. They are positional, so they must follow ProgramDBO's constructor order.
 */
internal fun ProgramDTO.toDBO(timestamp: Long) = ProgramDBO(
    id,
    name,
    desc,
    mediaUrl,
    visibility,
    sectionsDefaultView,
    sequentialUnlockingEnabled,
    inviteType,
    accessType,
    addedOn,
    pinned,
    entityCount,
    completedEntityCount,
    inProgressEntityCount,
    ratingDTO.average,
    ratingDTO.totalCount,
    ratingDTO.rating,
    ratingDTO.isRatingEnabled,
    0,
    false,
    0L,
    timestamp,
    0L,
    0L,
    null,
    null
)

internal fun List<ProgramDTO>.toProgramDBO(timeStamp: Long) = map {
    it.toDBO(timeStamp)
}

fun List<SectionDTO>.toSectionDBO(timeStamp: Long) = map {
    it.toDBO(timeStamp)
}

/**
 * For example, sections with 3 and 2 module ids flatten into 5 mapping rows.
 */
fun List<SectionDTO>.toEntitySectionDBO(timeStamp: Long) = map {
    it.toProgramSectionMapping(timeStamp)
}.flatten()


/**
 * The fourth column is stored as an empty string, and the count is taken from the number of module
 * ids.
 */
fun SectionDTO.toDBO(updatedAt: Long) = SectionDBO(
    id,
    programId,
    name,
    "",
    displayOrder,
    moduleIds.size,
    updatedAt
)

fun SectionDTO.toProgramSectionMapping(updatedAt: Long): List<SectionEntityDBO> {
    return moduleIds.map { moduleId -> SectionEntityDBO(id, moduleId, updatedAt) }
}
