/*
 * Loads the reviewer sessions for one mission and learner, then shows a loading, empty, content or
 * error state. Construction tracks the page view and then starts loading. Loading collects
 * MissionReviewerDetailsModel().sessionList on the main dispatcher. Each emission that has data
 * goes through onSessionsLoaded, which maps the rows and stores them in getSessions(). Errors
 * carried in an emission are reported and may be shown, while exceptions thrown out of the
 * coroutine reach CoroutineErrorHandler. Picking a session turns its fields into a navigation
 * event.
 */
package com.caltavik.android.reviewer.sessionlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.core.ui.R.drawable
import com.caltavik.felix.database.reviewer.SessionMeta
import com.caltavik.felix.models.mission.MissionReviewerDetailsModel
import com.caltavik.mission.reviewer.R.string
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import viewmodel.AssistedViewModelFactory
import app.error.state.DashboardNoData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tx.toMinSessionVos
import app.navigation5.MissionFormEvent
import errorreport.reportFelixError
import app.session.AppSessionStore
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.util2.ResourceProvider

class MissionSessionsListViewModel @AssistedInject constructor(
    @Assisted private val handle: SavedStateHandle,
    userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider
) : BaseSessionsListReviewerViewModel(handle, userContext, resourceHelper) {

    /**
     * The page view is tracked once per instance, before the first load starts.
     */
    init {
        trackPageView()
        loadSessions()
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<MissionSessionsListViewModel>, factory.BaseViewModelFactory<MissionSessionsListViewModel>

    override fun getTrackingPageName(): String {
        return "mission reviews page"
    }

    override fun getTrackingPageData(): Map<String, String> {
        // fromScreen comes from the base view model and is sent as the redirected_from value.
        return mapOf("stream" to "coaching", "redirected_from" to fromScreen)
    }

    override fun loadSessions() {
        showLoadingViewState(resourceHelper.getString(string.loading_submissions_message))
        // Any exception the coroutine does not catch itself reaches this handler and becomes the
        // DashboardNoData error state.
        val handler = CoroutineErrorHandler(this)
        viewModelScope.launch(Dispatchers.Main + handler) {
            MissionReviewerDetailsModel()
                .sessionList(entityId, learnerId, reviewerId, latestSessionNo, true)
                .collect {
                    // Emissions without any result are skipped
                    it.getOrNull() ?: return@collect
                    // This runs for every emission that passes the check above, before its data or
                    // error is handled, so a flow with several results calls it several times.
                    trackPageLeave()
                    if (it.hasData) {
                        // hasData is checked first, and then orNull is asserted non-null.
                        onSessionsLoaded(it.orNull!!)
                    }
                    // One emission can carry data and an error together, so both branches may run.
                    it.errorOrNull()?.let { exception ->
                        reportFelixError(
                            error = exception,
                            pageName = getTrackingPageName(),
                            visibility = ErrorVisibility.USER_FACING,
                            source = ErrorSource.PAGE_VIEW,
                            logTag = "old session list"
                        )
                        // The failure is always reported, but an error state is shown only when
                        // the exception has a cause that converts to a generic error.
                        exception.cause?.toGenericError()?.let { genericError ->
                            showError(genericError)
                        }
                    }
                }
        }
    }

    /**
     * The mission version comes from this view model's entityVersion, not from the selected
     * session.
     */
    override fun onSessionSelected(sessionVo: MinSessionVo) {
        navigationEvents.accept(
            MissionFormEvent.MissionDetailsReviewerEvent(
                reviewerId = sessionVo.reviewerId,
                learnerId = sessionVo.learnerId,
                missionId = sessionVo.entityId,
                missionVersion = entityVersion,
                sessionId = sessionVo.sessionNo,
                isCoaching = true,
                isReview = true,
                isReviewed = sessionVo.isReviewed,
                fromScreen = getTrackingPageName()
            )
        )
    }

    /**
     * An empty list gives the empty state. Otherwise the rows are mapped with the signed-in
     * learner id, stored, and then the content state is shown.
     */
    fun onSessionsLoaded(response: List<SessionMeta>) {
        if (response.isEmpty()) {
            showEmptyViewState(
                image = drawable.ic_empty_results_with_filter,
                title = resourceHelper.getString(string.empty_submissions_message),
                message = resourceHelper.getString(string.empty_submissions_message)
            )
        } else {
            // The coroutine runs on Dispatchers.Main, so this direct assignment happens on the
            // main thread, before the content state appears.
            getSessions().value = response.toMinSessionVos(getUserContext().getLearnerId()).toList()
            showContentState()
        }
    }

    /**
     * It is registered under the CoroutineExceptionHandler key, which is how the coroutine
     * machinery finds it in the context.
     */
    private class CoroutineErrorHandler(private val viewModel: MissionSessionsListViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception details are dropped, so every uncaught failure shows the same error
            // state.
            viewModel.showError(DashboardNoData)
        }
    }
}
