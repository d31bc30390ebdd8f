/*
 * Groups entity summary, entity version data and reviewer-learner relationship responses for the
 * coaching widget, with no paging fields.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.database.entity.EntityVersionData

internal data class CoachingWidgetDataResponse(
    val entitySummaryResponseList: List<EntitySummaryResponse>,
    val entityVersionDataList: List<EntityVersionData>,
    val rlrResponseList: List<RLRResponse>,
)
