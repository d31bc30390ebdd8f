/*
 * Adds a ProgramModel extension that exposes the repository's paged program list as a debounced
 * Flow.
 */
package com.caltavik.felix.readiness

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.models.ProgramModel
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/**
 * The default config loads pages of 10 with no placeholders. debounce(300L) drops any PagingData
 * that is followed by another within 300 ms.
 */
fun ProgramModel.programsAsPageData(request: ProgramList.Request,
    config: PagingConfig = PagingConfig(10, enablePlaceholders = false,
        jumpThreshold = 5)): Flow<PagingData<ProgramList.Program>> =
    programRepository.programsAsPage(request, config, ActionId.empty()).debounce(300L)
