/*
 * Drives the coaching dashboard screen by loading review tabs from the dashboard model and mapping
 * each emitted result to an error, content or empty state. On creation it shows a loading state,
 * starts a coaching sync, fetches the tabs and subscribes to the sync subject so that a true
 * emission reloads them. Each fetch cancels the previous collection job, so only the latest
 * request updates the screen. Loaded tabs are published through a read-only state flow, and the
 * chosen tab is kept in the saved state handle.
 */
package com.caltavik.android.reviewer.coaching.dashboard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.model.dashboard.CoachingDashboardModel
import errorreport.reportFelixError
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import viewmodel2.AssistedFactory
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.util.handleThrowable
import app.util2.ResourceProvider
import app.coaching.destination.ReviewTabsState
import app.session.AppSessionStore
import app.sync.SyncManager
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

/**
 * Manages the UI state of the coaching home dashboard and its communication
 * with [CoachingDashboardModel].
 */
class CoachingHomeDashboardViewModel(
    private val handle: SavedStateHandle,
    private val coachingDashboardModel: CoachingDashboardModel,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider,
    private val felixFullSyncRepositoryImpl: SyncManager
) : BaseNavigatorViewModel() {

    /**
     * Holds the running tab collection so that the next fetch can cancel it before starting a new
     * one.
     */
    private var job: Job? = null
    /**
     * Stays null until a non-empty tab list arrives, and is never reset afterwards.
     */
    private val reviewTabs = MutableStateFlow<ReviewTabsState?>(null)

    /**
     * Falls back to an empty string when no "fromScreen" entry was passed.
     */
    override fun getScreenName(): String
        = handle.get<String>("fromScreen") ?: ""
    override fun getTrackingPageName(): String = "do_not_track_me"

    override fun getTrackingPageData(): Map<String, String>
        = mapOf("redirected_from" to getScreenName())

    /**
     * The loading state is set before the first fetch, so the fetch results replace it.
     */
    init {
        showLoadingViewState(resourceHelper.getString(R.string.coaching_sessions_loading_please_wait))
        felixFullSyncRepositoryImpl.startCoachingSync()
        fetchDashboardData()
        observeCoachingSync()
    }

    /**
     * Returns null until a tab is set, and again after clearSelectedReviewType.
     */
    fun getSelectedReviewType() = handle.get<CoachingSession.ReviewType>(SELECTED_TAB)
    fun setSelectedReviewType(reviewType: CoachingSession.ReviewType) {
        handle[SELECTED_TAB] = reviewType
    }

    /** Forgets the tab on show as the user's choice: the dashboard picked it, and picks again from its next tabs. */
    fun clearSelectedReviewType() {
        handle.remove<CoachingSession.ReviewType>(SELECTED_TAB)
    }

    fun observeReviewTabs() = reviewTabs.asStateFlow()

    override fun onCleared() {
        super.onCleared()
        coachingDashboardModel.clear()
    }

    /**
     * This is also the action of the error state's refresh button, so a retry shows the loading
     * state again before refetching.
     */
    override fun onReady() {
        showLoadingViewState(resourceHelper.getString(R.string.coaching_sessions_loading_please_wait))
        fetchDashboardData()
    }

    private fun fetchDashboardData() {
        trackPageView()
        job?.cancel()
        job = viewModelScope.launch {
            // The pending and completed flags default to true when the company settings leave them
            // null.
            coachingDashboardModel.getAvailableReviewTabs(
                userContext.learnerId,
                userContext.companySettings.orgId,
                userContext.companySettings.cname,
                userContext.companySettings.enablePendingCS ?: true,
                userContext.companySettings.enableCompletedCS ?: true,
                true
            ).collect { result ->
                result.errorOrNull()?.let { error ->
                    error.reportFelixError(
                        pageId = getTrackingPageName(),
                        visibility = ErrorVisibility.USER_FACING,
                        source = ErrorSource.PAGE_VIEW,
                        logTag = "fetchDashboardData"
                    )
                    (error.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon)
                        .let {
                            // Only replace the screen with an error when no tabs were shown yet
                            if (reviewTabs.value == null) showError(
                                it.copy(
                                    actionText = resourceHelper.getString(com.caltavik.core.ui.R.string.refresh),
                                    action = ::onReady
                                )
                            )
                        }
                } ?: run {
                    // Reached only when the result carries no error.
                    trackPageLeave()
                    val response = result.orNull
                    // A null response and an empty tab list both show the empty view, while
                    // reviewTabs keeps whatever tabs it held before.
                    if (response != null && response.reviewTabList.isNotEmpty()) {
                        reviewTabs.value = ReviewTabsState(response.reviewTabList)
                        showContentState()
                    } else showEmptyViewState(
                        R.drawable.ic_empty_state,
                        resourceHelper.getString(com.caltavik.core.ui.R.string.empty),
                        resourceHelper.getString(R.string.no_coaching_sessions_assigned_to_you)
                    )
                }
            }
        }
    }

    /**
     * Each true emission from the sync subject triggers a refetch, and a false one is ignored.
     * Stream errors go to handleThrowable, and the subscription is added to compositeDisposable.
     */
    private fun observeCoachingSync() {
        felixFullSyncRepositoryImpl.coachingSyncSubject
            .hide()
            .subscribe({
                if (it) {
                    fetchDashboardData()
                }
            }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    companion object {
        /**
         * Key under which the selected review type is stored in the saved state handle.
         */
        private const val SELECTED_TAB = "SELECTED_TAB"
    }

    interface Factory : AssistedFactory<CoachingHomeDashboardViewModel>
}
