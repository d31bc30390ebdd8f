package com.caltavik.felix.coaching.dashboard.datasource

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.ReviewTabMetadata
import com.caltavik.felix.database.coaching.dashboard.DashboardMetaDBO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DashboardSessionCountFlow(
    private val upstream: Flow<List<DashboardMetaDBO>>,
    private val isActiveSessions: Boolean,
    private val isCompleteSessions: Boolean
) : Flow<ReviewTabMetadata.ReviewTabResponse> {
    override suspend fun collect(collector: FlowCollector<ReviewTabMetadata.ReviewTabResponse>) {
        // Each upstream list yields exactly one response, and an empty list yields a response with
        // no tabs.
        upstream.collect { dashboardMetaData ->
            val reviewItems = ArrayList<ReviewTabMetadata.ReviewTab>()
            // valueOf throws IllegalArgumentException when dashboardType matches no ReviewType
            // name, which ends collection.
            dashboardMetaData.forEach { dashboardMetaDBO ->
                val reviewType = CoachingSession.ReviewType.valueOf(
                    dashboardMetaDBO.dashboardType
                )

                // Only FEEDBACK_REVIEW rows can be hidden. With both flags true, they are always
                // shown.
                val checkIfHidden = run {
                    if (reviewType == CoachingSession.ReviewType.FEEDBACK_REVIEW) {
                        (!isActiveSessions && !isCompleteSessions) || //for both active and complete sessions visibility is turned off. So dont show feedback review
                                (!isActiveSessions && dashboardMetaDBO.closed == 0) || // if active session is hidden then show the complete feedback sessions only
                                (!isCompleteSessions && dashboardMetaDBO.active == 0)  // if complete session is hidden then show the active feedback sessions only
                    } else {
                        false
                    }
                }

                if (!checkIfHidden) {
                    reviewItems.add(
                        ReviewTabMetadata.ReviewTab(reviewType, dashboardMetaDBO.total)
                    )
                }
            }
            //Rendering the review items sorted by review type.
            val filteredItems = reviewItems.sortedBy { it.reviewType }

            // Tabs are ordered by ReviewType declaration order, not by their totals.
            collector.emit(ReviewTabMetadata.ReviewTabResponse(filteredItems))
        }
    }



}
