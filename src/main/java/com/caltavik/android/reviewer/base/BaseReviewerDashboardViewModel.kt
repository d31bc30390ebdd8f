/*
 * Shared view-model base for the reviewer dashboards. applyFilters turns the chosen Filter list
 * into a DashboardFilterParams and publishes it as ViewState.Content on uiState, and
 * expandCollapseMissionReviews emits item-added or item-removed events on the same flow. Because
 * of that, a collector sees filter results and expand or collapse events as a single stream that
 * holds only the latest value. handleFelixError logs a failure and may show a retry error, and the
 * helper methods convert learners and modules into filter values and manage the refresh-button
 * state.
 */
package com.caltavik.android.reviewer.base

import app.analytics.mission.ReviewFilterAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.beans.enity.ReviewerModulesMeta
import com.caltavik.felix.beans.enity.getDisplayName
import com.caltavik.felix.beans.enums.DashboardSortOrder
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.exceptions.FelixError
import reviewer.dashboard.DashboardFilterParams
import reviewer.dashboard.FilterButtonState
import reviewer.dashboard.FilterType
import app.error.state.NoInternetRetry
import app.error.state.copy
import filter.joinAllFilterValues
import filter.joinFilterLabels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.util.LogUtils
import app.util.toArrayList

abstract class BaseReviewerDashboardViewModel : BaseNavigatorViewModel() {

    /**
     * Written from two places: setRefreshViewState posts from any thread, and
     * updateRefreshViewState assigns on the main dispatcher.
     */
    val refreshViewState = MutableLiveData<FilterButtonState>()

    /**
     * Starts as Idle, and each later publish or emit replaces the value that is held.
     */
    val uiState: MutableStateFlow<ViewState?> = MutableStateFlow(
        ViewState.Idle
    )

    /**
     * The filters it holds in second are what getAppliedFilters returns. This class only reads it,
     * so it stays null until something else sets it.
     */
    val appliedFilterState = MutableLiveData<Pair<Boolean, ArrayList<Filter>>>()

    /** Whether filters are saved and the filters offered: the screen shows its filter button from it. */
    val filterVisibility: MutableLiveData<Pair<Boolean, ArrayList<Filter>>>
        get() = appliedFilterState
    /**
     * Only read here, by expandCollapseMissionReviews, to decide which event to emit. It is never
     * changed in this class.
     */
    protected val expandedMissionIds = MutableStateFlow(listOf<String>())

    /**
     * Used for the non-mission dashboard. It passes coaching-session and assessment ids but no
     * module ids.
     */
    private fun publishDashboardState(
        selectedLearnerIds: List<String>,
        selectedCoachingSessionIds: List<String>,
        selectedAssessmentIds: List<String>,
        sortBy: DashboardSortOrder,
        isSalesProCoachEnabled: Boolean,
        userId: String,
        coachingTypes: List<EntityType>
    ) {
        uiState.value = ViewState.Content(
            DashboardFilterParams(
                userId = userId,
                selectedLearnerIds = selectedLearnerIds,
                coachingSessionIds = selectedCoachingSessionIds,
                selectedAssessmentIds = selectedAssessmentIds,
                sortByOption = sortBy,
                isSalesProCoachEnabled = isSalesProCoachEnabled,
                coachingTypes = coachingTypes
            )
        )
    }

    /**
     * Used for the mission dashboard. It passes module ids, and the session and assessment ids are
     * not handed on.
     */
    private fun publishMissionDashboardState(
        selectedLearnerIds: List<String>,
        selectedModuleIds: List<String>,
        sortBy: DashboardSortOrder,
        isSalesProCoachEnabled: Boolean,
        userId: String,
        coachingTypes: List<EntityType>
    ) {
        uiState.value = ViewState.Content(
            DashboardFilterParams(
                userId = userId,
                selectedLearnerIds = selectedLearnerIds,
                selectedModuleIds = selectedModuleIds,
                sortByOption = sortBy,
                isSalesProCoachEnabled = isSalesProCoachEnabled,
                coachingTypes = coachingTypes
            )
        )
    }

    /**
     * Makes one pass over the filters by id. sortBy starts as RECENT_REVIEW and the last sort
     * filter wins. coachingTypes only grows for the switch filters or for ids that match no
     * branch. For example, a sort filter plus a learner filter with two values gives that sort
     * order, two learner ids and no coaching types. Two unmatched filters add both types twice.
     */
    fun applyFilters(
        appliedFilters: List<Filter>,
        userId: String,
        isSalesProCoachEnabled: Boolean,
        isMissionDashboard: Boolean
    ) {
        val selectedLearnerIds = mutableListOf<String>()
        val selectedModuleIds = mutableListOf<String>()
        val selectedAssessmentIds = mutableListOf<String>()
        val selectedCoachingSessionIds = mutableListOf<String>()
        var sortBy = DashboardSortOrder.RECENT_REVIEW
        val coachingTypes = mutableListOf<EntityType>()

        // Analytics records every filter that was passed in, before any of them is parsed.
        ReviewFilterAnalytics.trackReviewsFiltered(
            filterTypes = appliedFilters.joinFilterLabels(),
            filterValues = appliedFilters.joinAllFilterValues()
        )
        appliedFilters.forEach {
            when (it.id) {
                FilterType.FILTER_SORT_BY.value -> {
                    // Needs at least one selected value, and that value must name a
                    // DashboardSortOrder constant; otherwise first() or valueOf throws.
                    sortBy = DashboardSortOrder.valueOf(it.selectedValues.first().value)
                }

                FilterType.FILTER_LEARNERS.value -> {
                    it.selectedValues.forEach { selectedLearnerIds.add(it.value) }
                }

                FilterType.FILTER_MISSIONS.value -> {
                    it.selectedValues.forEach { selectedModuleIds.add(it.value) }
                }

                FilterType.FILTER_COACHING_SESSIONS.value -> {
                    it.selectedValues.forEach { selectedCoachingSessionIds.add(it.value) }
                }

                FilterType.FILTER_COMPETENCY_ASSESSMENT.value -> {
                    it.selectedValues.forEach { selectedAssessmentIds.add(it.value) }
                }

                // Adds its coaching type whenever the switch filter is present, whatever its
                // selected values are.
                FilterType.SWITCH_COACHING_SESSIONS.value -> {
                    coachingTypes.add(EntityType.ONE_TO_ONE_COACHING)
                }

                FilterType.SWITCH_COMPETENCY_ASSESSMENT.value -> {
                    coachingTypes.add(EntityType.PERFORMANCE_EVALUATION_COACHING)
                }

                // Any other filter enables both coaching types
                else -> {
                    coachingTypes.add(EntityType.ONE_TO_ONE_COACHING)
                    coachingTypes.add(EntityType.PERFORMANCE_EVALUATION_COACHING)
                }
            }

        }
        // Ids collected for the other dashboard kind are dropped: module ids are lost on the
        // non-mission path, and session and assessment ids on the mission path.
        if (isMissionDashboard) {
            publishMissionDashboardState(
                selectedLearnerIds = selectedLearnerIds,
                selectedModuleIds = selectedModuleIds,
                sortBy = sortBy,
                isSalesProCoachEnabled = isSalesProCoachEnabled,
                userId = userId,
                coachingTypes = coachingTypes
            )
        } else {
            publishDashboardState(
                selectedLearnerIds = selectedLearnerIds,
                selectedCoachingSessionIds = selectedCoachingSessionIds,
                selectedAssessmentIds = selectedAssessmentIds,
                sortBy = sortBy,
                isSalesProCoachEnabled = isSalesProCoachEnabled,
                userId = userId,
                coachingTypes = coachingTypes
            )
        }
    }


    /**
     * Returns false only after an error has been shown. That happens when the cause converts to a
     * generic error, and it is swapped for NoInternetRetry when offline. Both carry a retry button
     * that runs action. With no cause, or a cause that does not convert, nothing is shown and the
     * method returns true.
     */
    protected fun handleFelixError(
        felixError: FelixError,
        resourceHelper: ResourceProvider,
        action: () -> Unit
    ): Boolean {

        LogUtils.logWithStack(
            "Felix", felixError.toString()
        )
        felixError.cause?.let { throwable ->
            throwable.toGenericError()?.let { genericError ->
                // Without a connection the no-internet error is shown instead of the generic one
                showError(
                    (if (!NetworkStatus.isNetworkConnected(resourceHelper.context)) NoInternetRetry else genericError).copy(
                        actionText = resourceHelper.getString(R.string.retry),
                        action = { action.invoke() }
                    )
                )
                return false
            }
        }

        return true
    }


    /**
     * Emits ItemAdded when the id is not yet in expandedMissionIds and ItemRemoved when it is. The
     * event replaces the current uiState value.
     */
    fun expandCollapseMissionReviews(entityId: String) {
        viewModelScope.launch {
            if (!expandedMissionIds.value.contains(entityId)) {
                uiState.emit(ViewState.ItemAdded(entityId))
            } else {
                uiState.emit(ViewState.ItemRemoved(entityId))
            }
        }
    }

    /**
     * Each id is the hash of learnerId, so two learners whose ids hash alike get the same
     * FilterValue id, while value keeps the full learner id.
     */
    fun toLearnerFilterValues(learners: List<ModuleLearners>)
            : ArrayList<FilterValue> {
        return learners.map {
            FilterValue(
                id = it.learnerId.hashCode(),
                name = it.getDisplayName(),
                value = it.learnerId,
            )
        }.toArrayList()
    }

    /**
     * Uses the same hashing scheme as the learner values, keyed on entityId.
     */
    fun toModuleFilterValues(reviewerModulesMetaList: List<ReviewerModulesMeta>)
            : ArrayList<FilterValue> {
        return reviewerModulesMetaList.map {
            FilterValue(
                id = it.entityId.hashCode(),
                name = it.name,
                value = it.entityId,
            )
        }.toArrayList()
    }

    fun getAppliedFilters(): ArrayList<Filter>? {
        return appliedFilterState.value?.second
    }

    /**
     * postValue may be called from a background thread; when several posts arrive before the main
     * thread runs, only the last is delivered.
     */
    fun setRefreshViewState(state: FilterButtonState) {
        refreshViewState.postValue(state)
    }

    /**
     * True only when both flags are false.
     */
    fun isNeitherActive(
        isSalesProCoachEnabled: Boolean,
        isAppliedSalesProCoach: Boolean,
    ) = !isSalesProCoachEnabled && !isAppliedSalesProCoach

    /**
     * LiveData.value must be set on the main thread, which is why this runs on Dispatchers.Main.
     */
    fun updateRefreshViewState() {
        viewModelScope.launch(Dispatchers.Main) {
            refreshViewState.value = FilterButtonState.HIDE_REFRESH_VIEW
        }
    }

}
