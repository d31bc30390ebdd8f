/*
 * Backs the performance overview screen. On creation it starts a stats fetch, selects the INVITED
 * participation type, and subscribes to network updates and the certifications list. The screen's
 * data does not come from the fetch result itself: the fetch hands its stats to
 * savePerformanceStats, and observeSummaries rebuilds the pair of user summary and module
 * completion summary whenever the selected type, the participation summaries or the score stream
 * emits. Refresh state goes through refreshSubject, and failures go through errorSubject.
 */
package com.caltavik.android.modules.performance.overview

import analytics.ParticipationSummaryEvents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import chart.PieDataItem
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.vos.entity.ModuleParticipationSummaryType
import com.caltavik.android.vos.entity.UserEntitiesSummaryData
import com.caltavik.core.ui.R
import app.error.state.FetchPerformanceStatsFailedState
import app.error.state.NoInternetRetry
import factory.BaseViewModelFactory
import kotlinx.coroutines.Dispatchers
import app.navigation5.CertificationsEvent
import performance.PerformanceDataSource
import app.ui.PullToRefresh
import app.ui.RefreshMode
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveMain
import app.performance.summary.IntHolder
import app.performance.summary.ModuleSummaryVo
import app.performance.summary.UserSummaryVo
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import ui.state2.UiState

class PerformanceOverviewFragmentViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val performanceRepository: PerformanceDataSource,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val resourceHelper: ResourceProvider

): BaseNavigatorViewModel() {
    interface Factory: BaseViewModelFactory<PerformanceOverviewFragmentViewModel>

    /**
     * Carries whether the latest certifications list is non-empty, as set in init; it is not tied
     * to the stats fetch.
     */
    var loadingSubject = com.jakewharton.rxrelay2.BehaviorRelay.create<Boolean>()
        private set

    private var messageSubject = com.jakewharton.rxrelay2.BehaviorRelay.create<Pair<Boolean, String>>()

    /**
     * Holds the size of the latest certifications list.
     */
    var statsState = IntHolder(0)
        private set

    /**
     * A BehaviorSubject, so each new combineLatest subscription gets the current tab at once; init
     * seeds it with INVITED.
     */
    private val participationTypeSubject  = io.reactivex.subjects.BehaviorSubject.create<ModuleParticipationSummaryType>()

    /**
     * Keeps the last refresh state, so a view that subscribes late still sees whether a refresh is
     * running.
     */
    private val refreshSubject = io.reactivex.subjects.BehaviorSubject.create<PullToRefresh>()

    init {
        trackPageView()
        // Pushed before the fetch starts, so the fetch's closing isRefreshing = false always
        // follows it, including on the offline path, which emits synchronously.
        refreshSubject.onNext(PullToRefresh(isRefreshing = true, mode = RefreshMode.SYSTEM))
        fetchPerformanceStats()
        participationTypeSubject.onNext(ModuleParticipationSummaryType.INVITED)

        disposables.addAll(
            networkChangeReceiver.updatesSubject.subscribeIoObserveMain()
                .subscribe { emitMessage(it) },

            performanceRepository.getCertifications().subscribe {
                // An empty list sets the count to 0 and sends false to loadingSubject.
                statsState.value = it.size
                loadingSubject.accept(it.isNotEmpty())
            })
    }

    /**
     * When offline it makes no network call: it posts NoInternetRetry and stops the spinner.
     * Otherwise it runs on IO, and both the success block and the error block end the refresh.
     */
    private fun fetchPerformanceStats() {
        if (!networkChangeReceiver.isConnected) {
            errorSubject.accept(NoInternetRetry)
            refreshSubject.onNext(PullToRefresh(isRefreshing = false))
        } else {
            viewModelScope.launchWithHandler(
                Dispatchers.IO,
                {
                    // A null result skips the save, but the refresh still ends on the next line.
                    performanceRepository.getPerformanceStats()?.let {
                        performanceRepository.savePerformanceStats(it)
                    }
                    refreshSubject.onNext(PullToRefresh(isRefreshing = false))

                })               {
                refreshSubject.onNext(PullToRefresh(isRefreshing = false))

                // Any failure from the fetch or the save lands here, is logged, and surfaces as
                // FetchPerformanceStatsFailedState.
                timber.log.Timber.e(it)
                errorSubject.accept(FetchPerformanceStatsFailedState)
            }
        }
    }

    private fun UserEntitiesSummaryData.buildCompletionStats(): ModuleSummaryVo{
        val total = completedEntityCount + inProgressEntityCount + notStartedStartedCount
        // Zero completed gives 0 without dividing, which also covers a total of 0. For example, 1
        // completed, 2 in progress and 0 not started gives 33.33…, which rounds up to 34, while
        // 199 of 200 gives 99.5, which floors to 99.
        val percentage = if (completedEntityCount > 0) {
            (completedEntityCount.toDouble() * 100.toDouble()) / total.toDouble()
        } else 0.toDouble()
        // Partial progress rounds up, except from 99% on, where it rounds down
        val percentageInt = if (percentage != 0.toDouble() && percentage < 99.toDouble()) Math.ceil(percentage).toInt() else Math.floor(
            percentage
        ).toInt()
        // The slices are ordered completed, in progress, not started, each with a dimmer white and
        // a label formatted with its count.
        return ModuleSummaryVo(
            id = "2",
            notStarted = notStartedStartedCount,
            inProgress = inProgressEntityCount,
            completed = completedEntityCount,
            completedPercentage = percentageInt,
            pieDataList = listOf(
                PieDataItem(
                    completedEntityCount,
                    R.color.white,
                    resourceHelper.getFormattedString(R.string.entity_completed, completedEntityCount)
                ),
                PieDataItem(
                    inProgressEntityCount,
                    R.color.white_70,
                    resourceHelper.getFormattedString(R.string.entity_in_progress, inProgressEntityCount)
                ), PieDataItem(
                    notStartedStartedCount,
                    R.color.white_40,
                    resourceHelper.getFormattedString(
                        com.caltavik.readiness.performance.R.string.did_not_start,
                        notStartedStartedCount
                    )
                )
            )
        )
    }

    private fun trackTypeSelection(type: ModuleParticipationSummaryType){
        ParticipationSummaryEvents.trackParticipationSummaryClicked(type)
    }

    /**
     * combineLatest emits only after all three sources have emitted once. The user summary exists
     * only when the score maps to Result.Success, and it takes the score as an int with literal
     * values for the other fields. Every emission also posts UiState.Idle and calls
     * trackPageLeave.
     */
    fun observeSummaries(): io.reactivex.Observable<Pair<UserSummaryVo?, ModuleSummaryVo?>>{
        return io.reactivex.Observable.combineLatest(
            participationTypeSubject,
            performanceRepository.observeParticipationSummary(),
            performanceRepository.observeKScore().mapToResult()
        ){participationType, participationSummaries, ks ->
            val userState = when(ks){
                is Result.Success -> UserSummaryVo(id = "1", ks.data.toInt(), totalTimeSpent = 173.5, diffFromLastWeek = 15.6, isTimeReduced = false)
                else -> null
            }
            // A type with no entry in the map yields a null module summary.
            val moduleState = participationSummaries[participationType]?.buildCompletionStats()
            postViewState(UiState.Idle)
            trackPageLeave()
            return@combineLatest Pair(userState, moduleState)

        }
    }

    /**
     * Returns the subject itself, not a read-only view of it.
     */
    fun getRefreshSubject(): io.reactivex.subjects.BehaviorSubject<PullToRefresh> = refreshSubject

    /** The learner's summary card and the selected participation type's completion, as the screen renders them. */
    val summaryData: io.reactivex.Observable<Pair<UserSummaryVo?, ModuleSummaryVo?>> get() = observeSummaries()

    /**
     * Uses this screen's tracking page name as the origin of the navigation event.
     */
    fun openCertifications(){
        navigationEvents.accept(
            CertificationsEvent.Certifications(
                getTrackingPageName(),
                "Certifications"
            )
        )
    }

    fun onRefresh() {
        refreshSubject.onNext(PullToRefresh(isRefreshing = true, mode = RefreshMode.USER))
        fetchPerformanceStats()
    }

    /**
     * Index 0 maps to INVITED, and any other index, negative ones included, maps to ACCESSIBLE.
     * The emission makes observeSummaries rebuild for the new type.
     */
    fun onTabSelected(index: Int){
        val type = when(index){
            0 -> ModuleParticipationSummaryType.INVITED
            else -> ModuleParticipationSummaryType.ACCESSIBLE
        }
        participationTypeSubject.onNext(type)
        trackTypeSelection(type)

    }

    /**
     * Also fed by every network-change update subscribed in init.
     */
    fun emitMessage(message: Pair<Boolean, String>){
        messageSubject.accept(message)
    }

    /**
     * Falls back to an empty string when the saved state has no fromScreen entry.
     */
    override fun getFromScreen(): String = savedStateHandle.get<String>("fromScreen").orEmpty()

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    /**
     * Reports the originating screen under redirected_from, which is empty when none was passed.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to getFromScreen()
        )
    }


}
