/*
 * Mutable holder of the dashboard filter selections, defaulting to empty id lists, recent-review
 * sort and all coaching types. The secondary constructor takes the filter sheet's argument names
 * and maps them by position onto the primary ones. It always leaves dashboardType null and stores
 * isSalesProCoachEnabled in archived.
 */
package reviewer.dashboard

import com.caltavik.felix.beans.enums.DashboardSortOrder
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.EntityType

/**
 * As a data class with var fields, its equals and hashCode change when a field is mutated, so
 * instances shouldn't be mutated while held as map keys.
 */
data class DashboardFilterParams(
    var reviewerId: String = "",
    var userIds: List<String> = listOf(),
    var moduleIds: List<String> = listOf(),
    var coachingIds: List<String> = listOf(),
    var competencyIds: List<String> = listOf(),
    var sortOrder: DashboardSortOrder = DashboardSortOrder.RECENT_REVIEW,
    var dashboardType: DashboardType? = null,
    var archived: Boolean = false,
    var coachingTypes: List<EntityType> = EntityType.coachings()
) {
    /** The params as the dashboards' filter sheet names them; [isSalesProCoachEnabled] asks for the server's list. */
    constructor(
        userId: String,
        selectedLearnerIds: List<String>,
        selectedModuleIds: List<String> = listOf(),
        coachingSessionIds: List<String> = listOf(),
        selectedAssessmentIds: List<String> = listOf(),
        sortByOption: DashboardSortOrder,
        isSalesProCoachEnabled: Boolean,
        coachingTypes: List<EntityType>
    ) : this(userId, selectedLearnerIds, selectedModuleIds, coachingSessionIds, selectedAssessmentIds, sortByOption, null,
        isSalesProCoachEnabled, coachingTypes)
}
