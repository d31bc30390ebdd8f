/*
 * Fetches one page of a program's sections and, on success, saves them locally before returning
 * the response unchanged; a failed fetch returns its error without saving.
 */
package com.caltavik.felix.readiness

import arrow.core.Either

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.readiness.mapper.toEntitySectionDBO
import com.caltavik.felix.readiness.mapper.toSectionDBO
import com.caltavik.felix.readiness.remote.fetchProgramSections
import com.caltavik.felix.readiness.request.SectionsPaginatedResponse
import com.caltavik.felix.utils.ActionId

internal suspend fun ProgramRepository.fetchSectionsPage(
    programId: String,
    syncTime: Long,
    actionId: ActionId,
    pageInfo: PageInfo,
): Either<FelixError, SectionsPaginatedResponse> {
    return fetchProgramSections(programId, pageInfo).map { response ->
        val sections = response.sections

        // Both mappings get the same syncTime, so rows from one page share a timestamp; only the
        // section rows also take programId.
        val sectionsDbos = sections.toSectionDBO(programId, syncTime)
        val sectionEntitiesDbos = sections.toEntitySectionDBO(syncTime)

        localDatastore.saveSections(
            sectionsDbos,
            sectionEntitiesDbos,
            actionId,
        )

        response
    }
}
