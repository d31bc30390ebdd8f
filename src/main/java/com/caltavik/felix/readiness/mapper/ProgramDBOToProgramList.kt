/*
 * Maps stored program rows and summary projections into list UI models. Both summary mappers
 * default a null accessType to PUBLIC. Only the full Program model gets a derived progress state.
 */
package com.caltavik.felix.readiness.mapper

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.program.ProgramSummary
import com.caltavik.felix.readiness.beans.program.ProgramList

fun ProgramSummary.asModelData() = ProgramList.ProgramSummary(
    this.programId, this.name, this.thumbUrl, this.moduleCount,
    this.completedModuleCount, this.accessType ?: ProgramAccessType.PUBLIC, this.isRatingEnabled,
    this.pinned, this.sequentialUnlockingEnabled, this.averageRating
)

fun List<ProgramSummary>.asModelDataList() = this.map { it.asModelData() }


/**
 * currentState is derived from the module counts instead of being stored.
 */
fun ProgramDBO.asProgram() = ProgramList.Program(
    this.programId,
    this.name,
    currentState(this),
    this.pinned,
    this.moduleCount,
    this.completedModuleCount,
    this.averageRating,
    this.isRatingEnabled,
    this.accessType ?: ProgramAccessType.PUBLIC,
    this.thumbUrl
)

fun List<ProgramDBO>.asProgramList() = this.map { it.asProgram() }

/**
 * Branch order decides the result. With 0 modules and 0 completed, the first branch gives
 * COMPLETED. With 5 modules and none started, the result is NOT_STARTED. With 2 of 5 completed, it
 * is IN_PROGRESS. With all 5 in progress and none completed, no range matches because until
 * excludes 5, so the result is NONE.
 */
private fun currentState(programDBO: ProgramDBO) =
    if (programDBO.completedModuleCount == programDBO.moduleCount) {
        ProgramList.ProgramState.COMPLETED
    } else if (programDBO.moduleCount > 0 && programDBO.inProgressModuleCount == 0 &&
        programDBO.completedModuleCount == 0
    ) {
        ProgramList.ProgramState.NOT_STARTED
    } else if (programDBO.inProgressModuleCount in 1 until programDBO.moduleCount ||
        programDBO.completedModuleCount in 1 until programDBO.moduleCount
    ) {
        ProgramList.ProgramState.IN_PROGRESS
    } else {
        ProgramList.ProgramState.NONE
    }

/**
 * Builds the same summary fields, in the same order, as ProgramSummary.asModelData, but from the
 * full row.
 */
fun ProgramDBO.asModelData() = ProgramList.ProgramSummary(
    this.programId,
    this.name,
    this.thumbUrl,
    this.moduleCount,
    this.completedModuleCount,
    this.accessType ?: ProgramAccessType.PUBLIC,
    this.isRatingEnabled,
    this.pinned,
    this.sequentialUnlockingEnabled,
    this.averageRating
)
