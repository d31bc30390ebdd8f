/*
 * Merges freshly fetched remote programs with the locally stored rows so that local edits not yet
 * sent keep their values through a sync. The remote list drives the output, and each remote item
 * is matched to a local row by programId before resolve picks field by field.
 */
package com.caltavik.felix.readiness.local.resolver

import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.utils.isBitSet

// Locally changed values win: bit 0 of the dirty state marks the pin, bit 1 the rating
fun ProgramDBO.resolve(localDbo: ProgramDBO?): ProgramDBO {
    // With no local row, the remote program is returned unchanged.
    if (localDbo == null) return this
    // dirtyState and both module sync timestamps always come from the local row, whatever the
    // bits. For example, dirtyState 2 has bit 1 set and bit 0 clear, so the rating fields come
    // from local and the pin comes from remote.
    return copy(
        pinned = if (isBitSet(localDbo.dirtyState.toByte(), 0)) localDbo.pinned else pinned,
        dirtyState = localDbo.dirtyState,
        averageRating = if (isBitSet(localDbo.dirtyState.toByte(), 1)) localDbo.averageRating else averageRating,
        totalRatings = if (isBitSet(localDbo.dirtyState.toByte(), 1)) localDbo.totalRatings else totalRatings,
        ratingByUser = if (isBitSet(localDbo.dirtyState.toByte(), 1)) localDbo.ratingByUser else ratingByUser,
        moduleElementSyncAt = localDbo.moduleElementSyncAt,
        moduleUserElementSyncAt = localDbo.moduleUserElementSyncAt
    )
}

fun resolveProgramConflicts(local: List<ProgramDBO>, remote: List<ProgramDBO>): List<ProgramDBO> {
    // If local holds duplicate programIds, associateBy keeps the last one.
    val localMap = local.associateBy { it.programId }
    // Programs that exist only locally are dropped, and the result has the same size and order as
    // remote.
    return remote.map {
        val localItem = localMap[it.programId]
        it.resolve(localItem)
    }
}
