/*
 * Loads the session list for one coaching entity and routes taps to coaching screens. Construction
 * tracks a page view and starts loading at once. `loadSessions` runs `fetchEntitySessions` on the
 * IO dispatcher, which picks one of four endpoints from two navigation flags. Failures are
 * reported and shown with a retry, and successes go through `publishSessions`. That method either
 * shows an empty state or fills the shared `sessions` flow and switches to content. The navigation
 * methods turn a tapped `MinSessionVo` into a destination event. The tracking methods build their
 * payloads from the same saved-state arguments.
 */
package com.caltavik.android.reviewer.sessionlist

import analytics.CoachingEvents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.error.state.DashboardNoData
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.CoachingDestination
import app.session.AppSessionStore
import app.util.toMinSessionVos
import app.util2.ResourceProvider
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.coaching.reviewer.R.string
import com.caltavik.core.ui.R.drawable
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.EntitySessions
import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel
import com.caltavik.felix.models.coaching.CoachingReviewerDetailsModel
import errorreport.reportFelixError
import di.ViewModelFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

class CoachingSessionsListReviewerViewModel(
    private val savedStateHandle: SavedStateHandle,
    userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider,
    private val coachingReviewerDetailsModel: CoachingReviewerDetailsModel,
    private val coachingLearnerDetailsModel: CoachingLearnerDetailsModel,
    private val deeplinkCreator: DeeplinkUrlBuilder,
) : BaseSessionsListReviewerViewModel(savedStateHandle, userContext, resourceHelper) {

    /**
     * The page view is tracked before the load starts, and the load runs asynchronously, so the
     * constructor returns before any data arrives.
     */
    init {
        trackPageView()
        loadSessions()
    }

    override fun getTrackingPageName(): String =
        "do_not_track_me"


    interface Factory : ViewModelFactory<CoachingSessionsListReviewerViewModel>

    /**
     * Chooses the endpoint from two flags: the learner model when `isCoachingLearner` is set,
     * otherwise the reviewer model. Within each, it picks self-review or received-review by
     * `isSelfReviewForm`. All four calls take the same entityId, learnerId and entityVersion.
     */
    private suspend fun fetchEntitySessions(): Result<EntitySessions> {
        return if (isCoachingLearner) {
            if (isSelfReviewForm) {
                coachingLearnerDetailsModel.sessionListForSelfReview(
                    entityId,
                    learnerId,
                    entityVersion
                )
            } else {
                coachingLearnerDetailsModel.sessionListForReceivedReview(
                    entityId,
                    learnerId,
                    entityVersion
                )
            }
        } else {
            if (isSelfReviewForm) {
                coachingReviewerDetailsModel.sessionListForSelfReview(
                    entityId,
                    learnerId,
                    entityVersion
                )
            } else {
                coachingReviewerDetailsModel.sessionListForReceivedReview(
                    entityId,
                    learnerId,
                    entityVersion
                )
            }
        }
    }

    private fun publishSessions(sessions: EntitySessions) {
        val sessionList = sessions.sessions
        // A null list and an empty list both lead to the empty state, with the same message passed
        // for both text arguments.
        if (sessionList.isNullOrEmpty()) { // no sessions
            val image = drawable.ic_empty_results_with_filter
            val message = resourceHelper.getString(string.empty_sessions_message)
            showEmptyViewState(image, message, message)
        } else {
            // Converts the sessions using the signed-in learner's id. `filteredSessions` is left
            // as is until `applyFilters` runs.
            getSessions().value = sessionList.toMinSessionVos(getUserContext().getLearnerId())
            showContentState()

            // `trackPageLeave` is called only on this non-empty path.
            trackPageLeave()
        }
    }

    override fun loadSessions() {
        // Catches exceptions thrown inside the coroutine, including one from the `!!` below, and
        // shows DashboardNoData with a retry.
        val myCoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            showError2(DashboardNoData)
        }
        viewModelScope.launch(Dispatchers.IO + myCoroutineExceptionHandler) {
            val result = fetchEntitySessions()
            val error = result.errorOrNull()
            if (error != null) {
                // Every error result is reported, whether or not it ends up shown to the user.
                reportFelixError(
                    error,
                    trackingPageName,
                    ErrorVisibility.USER_FACING,
                    ErrorSource.PAGE_VIEW,
                    "old session list"
                )
                // The error is shown only when its cause exists and converts to a generic error;
                // otherwise, the screen state stays unchanged.
                error.cause?.toGenericError()?.let {
                    showError2(it)
                }
            } else {
                // Relies on the Result holding a value whenever `errorOrNull` is null. If it does
                // not, the resulting exception goes to the handler above.
                publishSessions(result.orNull!!)
            }
        }
    }

    /**
     * `receivedReviewSession` is passed in two argument positions. The final argument turns the
     * nullable `isForSelfReview` into a strict boolean, so null becomes false.
     */
    override fun onSessionSelected(minSessionVo: MinSessionVo) {
        navigationEvents.accept(
            CoachingDestination.CoachingForm(
                minSessionVo.reviewerId,
                minSessionVo.learnerId,
                minSessionVo.entityId,
                minSessionVo.entityVersion,
                minSessionVo.receivedReviewSession,
                true,
                minSessionVo.selfReviewerSessionNo,
                minSessionVo.receivedReviewSession,
                false,
                trackingPageName,
                minSessionVo.isForSelfReview,
                minSessionVo.isForSelfReview == true
            )
        )
    }

    /**
     * Builds the analytics payload from navigation arguments. Missing values appear as "" or, for
     * the session number, "0".
     */
    override fun getTrackingPageData(): Map<String, String>
        {
            val map = HashMap<String, String>()
            map["stream"] = "coaching"
            map["module_id"] = entityId
            map["session_number"] = getSessionId().toString()
            map["learner_id"] = learnerId
            map["reviewer_id"] = getReviewerId()
            map["redirected_from"] = getFromScreen()

            return map
        }

    /**
     * When absent, this defaults to false, which selects the received-review endpoints.
     */
    val isSelfReviewForm: Boolean
        get() {
            return savedStateHandle.get<Boolean>("isSelfReviewForm") ?: false
        }

    /**
     * Uses the same arguments as `onSessionSelected`, but targets the learner destination and adds
     * the series id from saved state.
     */
    fun navigateToReceivedReview(minSessionVo: MinSessionVo) {
        navigationEvents.accept(
            CoachingDestination.CoachingLearner(
                minSessionVo.reviewerId,
                minSessionVo.learnerId,
                getSeriesId(),
                minSessionVo.entityId,
                minSessionVo.entityVersion,
                minSessionVo.receivedReviewSession,
                true,
                minSessionVo.selfReviewerSessionNo,
                minSessionVo.receivedReviewSession,
                false,
                trackingPageName,
                minSessionVo.isForSelfReview,
                minSessionVo.isForSelfReview == true
            ),
        )
    }

    fun logSessionClicked(sessionVo: MinSessionVo) {
        // The page label is passed twice, and the reviewer state is sent by its enum name.
        CoachingEvents.trackSessionClicked(
            "coaching reviews page",
            sessionVo.entityId,
            entityType,
            entityName,
            sessionVo.sessionNo.toString(),
            sessionVo.learnerId,
            sessionVo.reviewerState.name,
            "coaching reviews page"
        )
    }

    val isViaDashboard: Boolean
        get() = savedStateHandle.get<Boolean>("viaDashboard") ?: false
}
