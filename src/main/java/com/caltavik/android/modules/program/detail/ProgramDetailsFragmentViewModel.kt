/*
 * Backs a program (series) detail screen. It loads the program for seriesId from ProgramModel,
 * republishes it into programState, and turns each load result into a page view state (loading,
 * content, empty or error) and a pull-to-refresh state. Subscribing, rating and pinning call
 * ProgramModel in coroutines and send Analytics events when they succeed; the subscription dialog
 * is driven through detailsState. Most helpers read the latest program from programState, so until
 * one arrives they fall back to defaults or do nothing.
 */
package com.caltavik.android.modules.program.detail

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics
import app.analytics2.SeriesEventFactory
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.readiness.beans.program.InsideProgram
import com.caltavik.felix.readiness.models.ProgramModel
import app.error.state.NoInternetRetry
import app.error.state.createReplayFlow
import common.latestValue
import analytics.SeriesAnalyticsEvents
import factory.BaseViewModelFactory
import app.util2.ResourceProvider
import app.util2.takeIfTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.navigation5.SeriesAccessDenied
import app.program.factory.ProgramPinStateVo
import app.ui.PullToRefresh
import app.ui.RefreshMode
import app.session.AppSessionStore
import ui.state2.UiState
import app.util.logWithStack
import app.util.percentInt
import app.util.runIfBothNonNull

/**
 * Takes the saved navigation arguments together with the model, connectivity, session and resource
 * helpers it calls; the nested Factory interfaces let a BaseViewModelFactory build it.
 */
class ProgramDetailsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val programModel: ProgramModel,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider
) : BaseNavigatorViewModel() {

    interface Factory : BaseViewModelFactory<ProgramDetailsFragmentViewModel>

    /** The factory under the name the program screens' generated factories give it. */
    interface ProgramDetailsViewModelFactory : Factory

    /**
     * fetchProgram shows the pull-to-refresh indicator only while a remote fetch runs over a
     * program that is already on screen.
     */
    val pageState = MutableStateFlow(PullToRefresh(isRefreshing = false))
    /**
     * A replay of one with DROP_OLDEST means tryEmit never suspends or fails, and a new collector
     * gets only the newest program; the rest of the class treats that value, read through
     * latestValue, as the current program.
     */
    val programState = MutableSharedFlow<InsideProgram.Program>(1, 1, BufferOverflow.DROP_OLDEST)
    private val detailsState = MutableLiveData<ProgramSubscriptionViewState>()
    /**
     * Uses the same one-slot buffer; pinSeries does nothing until this holds a value.
     */
    val pinnedState = MutableSharedFlow<ProgramPinStateVo>(1, 1, BufferOverflow.DROP_OLDEST)
    val filters = MutableSharedFlow<ArrayList<Filter>>(replay = 1)
    /**
     * This flow and fabEnabled have no replay or buffer, so a value emitted while nothing collects
     * is lost, and a late collector sees no earlier value.
     */
    val loadingFlag = MutableSharedFlow<Boolean>()
    val fabEnabled = MutableSharedFlow<Boolean>()
    /**
     * init seeds this with 0, so the combine in canShowFabButton has a position as soon as
     * fabEnabled emits.
     */
    val tabIndex = createReplayFlow<Int>()
    /**
     * Starts as null; isSubscribeFlagSet treats null the same as false.
     */
    val subscribeFlag = MutableLiveData<Boolean?>(null)
    val refreshFlag = MutableLiveData(true)

    val programFlow: Flow<InsideProgram.Program>
        get() = programState

    val detailsLiveData: LiveData<ProgramSubscriptionViewState>
        get() = detailsState

    /**
     * Read from the saved arguments on first use; if the key is missing, the id is an empty string
     * and is still passed to the model calls.
     */
    private val seriesId: String by lazy {
        savedStateHandle.get<String>("seriesId")
            ?: savedStateHandle.get<String>("seriesId")
            ?: ""
    }
    /**
     * Changes only through setSelectedTabIndex; onTabChanged updates tabIndex and leaves this
     * untouched.
     */
    private var selectedTabIndex: Int = 0
    /** The app bar's last vertical offset; 0 while fully expanded. */
    private var appBarOffset: Int = 0
    /** Expands (true) or collapses (false) the app bar; nothing in the tree emits it yet. */
    val expandedFlow = MutableSharedFlow<Boolean>()

    /**
     * Records the page view, then gives the tab flow its first position before the program load is
     * started.
     */
    init {
        trackPageView()
        tabIndex.tryEmit(0)
        fetchProgram()
        showLoadingViewState()
    }

    /**
     * Comes from the "fromScreen" argument, or is empty if absent, and is reported again as
     * redirected_from in the tracking data.
     */
    override fun getScreenName() =
        savedStateHandle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "stream" to "Readiness",
            "redirected_from" to getScreenName()
        )
    }

    /**
     * Marks the refresh as started by the user.
     */
    override fun onReady() {
        super.onReady()
        pageState.value = PullToRefresh(isRefreshing = true, mode = RefreshMode.USER)
    }

    /**
     * Each emission from the model is handled in two independent steps: any data is republished
     * and shown, then any error is handled. An emission that carries both data and an error
     * therefore runs both branches, and the error branch's view state is posted last.
     */
    fun fetchProgram() {
        viewModelScope.launch {
            programModel.program(
                networkChangeReceiver.isConnected, seriesId,
                userContext.isProgramOverviewPageEnabled()
            ).collect {
                if (it.hasData) {
                    // If an emission reports data but orNull is null, the previous program is
                    // republished, so content stays on screen.
                    val data = it.orNull ?: programState.latestValue
                    if (data != null) programState.tryEmit(data)
                    showContentState()
                    if (it.fetchingFromRemote) {
                        // This is reached only when neither the emission nor any earlier program
                        // held data; a full-page loading state is shown then instead of the pull
                        // indicator.
                        if (programState.latestValue == null) {
                            logWithStack(
                                "program",
                                "Program is getting loaded : $seriesId"
                            )
                            pageState.value = PullToRefresh(isRefreshing = false)
                            showLoadingViewState()
                        } else {
                            pageState.value = PullToRefresh(isRefreshing = true)
                        }
                    } else {
                        if (programState.latestValue == null)
                            showEmptyState()
                        trackPageLeave()
                        pageState.value = PullToRefresh(isRefreshing = false)
                    }
                }
                // Access denial wins even over a program already on screen; other errors keep the
                // content if a program is loaded, and otherwise show the no-internet retry state.
                it.errorOrNull()?.also { error ->
                    trackPageLeave()
                    pageState.value = PullToRefresh(isRefreshing = false)
                    if (error.code == ErrorCodes.SERIES_ACCESS_DENIED)
                        postViewState(UiState.Error(baseError = SeriesAccessDenied))
                    else if (programState.latestValue != null) {
                        showContentState()
                    } else
                        showNetworkErrorState()
                }
            }
        }
    }

    /**
     * Only a SUBSCRIBED program offers UNSUBSCRIBE; any other access type, or no program at all,
     * offers SUBSCRIBE.
     */
    private fun getSubscribeAction(): ProgramSubscriptionViewState.SubscriptionActionType {
        return when (programState.latestValue?.accessType) {
            ProgramAccessType.SUBSCRIBED -> {
                ProgramSubscriptionViewState.SubscriptionActionType.UNSUBSCRIBE
            }
            else -> {
                ProgramSubscriptionViewState.SubscriptionActionType.SUBSCRIBE
            }
        }
    }

    /**
     * Like the other two state setters, this copies the existing dialog state, so while
     * detailsState is still null it stays null.
     */
    private fun setErrorState() {
        detailsState.value = detailsState.value?.copy(
            state = ProgramSubscriptionViewState.SubscriptionStatus.ERROR
        )
    }

    private fun setInProgressState() {
        detailsState.value = detailsState.value?.copy(
            state = ProgramSubscriptionViewState.SubscriptionStatus.IN_PROGRESS
        )
    }

    /**
     * Closes the dialog and marks success first, then stores the new access type in the model:
     * PUBLIC stays PUBLIC, anything else is stored as SUBSCRIBED.
     */
    private fun setSuccessState(accessType: ProgramAccessType) {
        detailsState.value = detailsState.value?.copy(
            dialogShouldVisible = false,
            state = ProgramSubscriptionViewState.SubscriptionStatus.SUCCESS
        )
        viewModelScope.launch {
            programModel.updateProgramAccessType(
                takeIfTrue(
                    accessType == ProgramAccessType.PUBLIC,
                    ProgramAccessType.PUBLIC
                ) ?: ProgramAccessType.SUBSCRIBED,
                seriesId
            )
        }
    }

    private fun showEmptyState() {
        // A missing access type is treated like an assigned series
        val accessType = programState.latestValue?.accessType
        // For example, PUBLIC or SUBSCRIBED gives the no-public-series message, while ASSIGNED or
        // a null type gives the no-assigned-series message.
        postViewState(
            if (accessType != null && accessType != ProgramAccessType.ASSIGNED) {
                UiState.Empty(
                    emptyImage = R.drawable.ic_series_no_data_available,
                    emptyMessage = resourceHelper.getString(R.string.no_public_series)
                )
            } else {
                UiState.Empty(
                    emptyImage = R.drawable.ic_series_no_data_available,
                    emptyMessage = resourceHelper.getString(R.string.no_assigned_series)
                )
            }
        )
    }

    private fun showNetworkErrorState() {
        postViewState(
            UiState.Error(
                baseError = NoInternetRetry
            )
        )
    }

    /**
     * When offline, it reports the error and returns before the dialog state changes. Otherwise
     * the dialog shows progress, and the model is told to subscribe when the target type is
     * SUBSCRIBED. A PUBLIC target counts as unsubscribing in the analytics event name.
     */
    private fun subscribeProgram(id: String, name: String, accessType: ProgramAccessType) {
        if (!networkChangeReceiver.isConnected) {
            errorSubject.accept(
                NoInternetRetry
            )
            return
        }
        viewModelScope.launch {
            setInProgressState()
            val actionStatus =
                programModel.updateSubscribeState(id, accessType == ProgramAccessType.SUBSCRIBED)
            if (actionStatus !is ActionResult.Failure) {
                Analytics.track(
                    SeriesAnalyticsEvents.seriesEvent(
                        takeIfTrue(
                            accessType == ProgramAccessType.PUBLIC,
                            "series_unsubscribed"
                        ) ?: "series_subscribed",
                        id
                    )
                )
                setSuccessState(accessType)
            } else
                setErrorState()
        }
    }

    /**
     * Does nothing without a loaded program. The rating is truncated (4.7 becomes 4), and the
     * completion percentage comes from the completed and total entity counts, with missing counts
     * taken as 0.
     */
    fun updateRatings(rating: Float) {
        programState.latestValue?.also {
            viewModelScope.launch(Dispatchers.IO) {
                val value = programModel.rate(seriesId, rating.toInt())
                val completionPercentage = percentInt(
                    programState.latestValue?.completedEntityCount?.toLong() ?: 0L,
                    programState.latestValue?.entityCount?.toLong() ?: 0L
                )
                if (value is ActionResult.Success) {
                    Analytics.track(
                        SeriesEventFactory.seriesRated(
                            seriesId = seriesId,
                            rating = rating.toInt(),
                            send_to_lrs = completionPercentage
                        )
                    )
                }
            }
        }
    }

    /**
     * Emits only after both flows have a value. The FAB shows when it is enabled and the current
     * tab is MODULE; with no program, or a position outside the tab list, the tab check passes.
     * For example, tabs [MODULE, CERTIFICATES] at position 1 gives false.
     */
    fun canShowFabButton(): Flow<Boolean> {
        return combine(fabEnabled, tabIndex) { enabled, position ->
            val tab = programState.latestValue?.tabs?.getOrNull(position)
            enabled && (tab == null || tab == InsideProgram.Tab.MODULE)
        }
    }

    /**
     * Returns null when there are no tabs, and -1 when the tabs exist but none is CERTIFICATES.
     */
    fun getCertificatesTabIndex(): Int? {
        val tabs = programState.latestValue?.tabs
        if (tabs.isNullOrEmpty()) {
            return null
        }
        return tabs.indexOf(InsideProgram.Tab.CERTIFICATES)
    }

    /**
     * Returns 0 when there are no tabs, but -1 when tabs exist without MODULE.
     */
    fun getModuleTabIndex(): Int {
        val tabs = programState.latestValue?.tabs
        if (tabs.isNullOrEmpty()) {
            return 0
        }
        return tabs.indexOf(InsideProgram.Tab.MODULE)
    }

    fun getSelectedTabIndex(): Int {
        return selectedTabIndex
    }

    fun isSubscribeFlagSet(): Boolean {
        return subscribeFlag.value == true
    }

    fun onTabChanged(position: Int) {
        tabIndex.tryEmit(position)
    }

    /**
     * Needs both the session-wide setting and the program's own flag; with no program loaded, the
     * result is false.
     */
    fun canShowRating(): Boolean {
        return userContext.getIsSeriesRatingEnabled() &&
            programState.latestValue?.isRatingEnabled == true
    }

    /**
     * Any other action type is ignored.
     */
    fun onActionClicked(
        actionType: ProgramSubscriptionViewState.SubscriptionActionType,
        programId: String, programName: String
    ) {
        when (actionType) {
            ProgramSubscriptionViewState.SubscriptionActionType.SUBSCRIBE -> subscribeProgram(
                programId,
                programName,
                ProgramAccessType.SUBSCRIBED
            )
            ProgramSubscriptionViewState.SubscriptionActionType.UNSUBSCRIBE -> subscribeProgram(
                programId, programName,
                ProgramAccessType.PUBLIC
            )
            else -> {}
        }
    }

    /**
     * Replaces any earlier dialog state, including an error or in-progress status, with a fresh
     * one built from the current access type.
     */
    fun showSubscriptionDialog() {
        if (!networkChangeReceiver.isConnected) {
            errorSubject.accept(NoInternetRetry)
            return
        }
        detailsState.value = ProgramSubscriptionViewState(getSubscribeAction(), true)
    }

    /**
     * Recomputes the action from the current access type before flipping visibility. If no state
     * exists yet, it builds a default one and flips that.
     */
    fun toggleSubscriptionDialog() {
        val viewState = detailsState.value?.copy(actionType = getSubscribeAction())
            ?: ProgramSubscriptionViewState(getSubscribeAction())
        detailsState.value = viewState.copy(dialogShouldVisible = !viewState.dialogShouldVisible)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshFlag.value = enabled
    }

    fun setAppBarOffset(offset: Int) {
        appBarOffset = offset
    }

    fun getAppBarOffset(): Int = appBarOffset

    fun setSelectedTabIndex(i: Int) {
        selectedTabIndex = i
    }

    /**
     * Needs both a loaded program and a known pin state. The flipped pin state and the toast come
     * before the model call, and only the analytics event waits for its result. The toast has to
     * be shown on the main dispatcher, while the rest of the work runs on IO.
     */
    fun pinSeries() {
        runIfBothNonNull(programState.latestValue, pinnedState.latestValue) { data, state ->
            viewModelScope.launch(Dispatchers.IO) {
                val pinValue = !state.isPinned
                pinnedState.emit(state.copy(isPinned = pinValue))
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        resourceHelper.context,
                        resourceHelper.getString(
                            if (pinValue) com.caltavik.program.R.string.series_pinned
                            else com.caltavik.program.R.string.series_unpinned
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                programModel.updatePinStatus(data.id, pinValue)
                    .let { result ->
                        if (result == ActionResult.Success)
                            Analytics.track(
                                SeriesAnalyticsEvents.seriesPinClickedEvent(
                                    seriesId = data.id,
                                    isPinned = !data.isPinned
                                )
                            )
                    }
            }
        }
    }

}
