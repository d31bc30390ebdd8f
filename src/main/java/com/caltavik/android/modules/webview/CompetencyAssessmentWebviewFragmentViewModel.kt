/*
 * Drives a web view for a coaching performance-evaluation module, keeping its URL and session keys
 * in the SavedStateHandle. Creation writes a first URL from any saved session number, then may ask
 * the reviewer model to start a session; the session number and entity version it returns are
 * saved and the URL is rebuilt. On a start error other than REVIEWER_NOT_ASSOCIATED it falls back
 * to review metadata for the session number. Network calls run on Dispatchers.Default and report
 * through the base class's setLoading and postViewState.
 */
package com.caltavik.android.modules.webview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.deeplink.branch.BranchDeeplinkHandler
import app.di.base.LearnerRepository
import app.error.state.DashboardNoData
import app.error.state.DeeplinkUrlBuilder
import app.session.AppSessionStore
import app.util.ExceptionHandlerHolder
import app.util2.anyNotPositive
import com.google.gson.Gson
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.models.coaching.CoachingReviewerDashboardModel
import com.caltavik.felix.models.coaching.CoachingReviewerDetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.state2.UiState
import viewmodel2.AssistedFactory

class CompetencyAssessmentWebviewFragmentViewModel constructor(
    private val savedStateHandle: SavedStateHandle,

    networkChangeReceiver: NetworkChangeReceiver,
    private val learnerDataSource: LearnerRepository,
    context: Context,
    private val userContext: AppSessionStore,
    deeplinkUtils: BranchDeeplinkHandler,
    deeplinkCreator: DeeplinkUrlBuilder,
    private val gson: Gson
) :
    BaseWebviewFragmentViewModel(
        savedStateHandle,
        networkChangeReceiver,
        learnerDataSource,
        userContext,
        context,
        deeplinkCreator,
        gson
    ) {
    interface Factory : AssistedFactory<CompetencyAssessmentWebviewFragmentViewModel>

    /**
     * Holds the latest start request so a repeated startSession cancels the earlier one first.
     */
    private var sessionJob: Job? = null

    val entityId: String
        get() = savedStateHandle["entityId"] ?: ""

    val entityVersion: Int?
        get() = savedStateHandle["entityVersion"]

    private var reviewerDetailsModel = CoachingReviewerDetailsModel()

    private var dashboardModel: CoachingReviewerDashboardModel = CoachingReviewerDashboardModel()

    override fun getTrackingPageName() = "do_not_track_me"

    /**
     * Falls back to the signed-in learner id; reviewerId uses the same fallback, so both can be
     * one id.
     */
    val learnerId: String
        get() = savedStateHandle["learnerId"] ?: userContext.learnerId

    val reviewerId: String
        get() = savedStateHandle["reviewerId"] ?: userContext.learnerId

    val sessionId: Int?
        get() = savedStateHandle["sessionId"]

    init {
        loadInitialUrl()
        // startSession runs only when anyNotPositive(sessionId, entityVersion) is true; either way
        // the URL from loadInitialUrl is already saved.
        if (hasSessionIds()) {
            startSession()
        } else {
            setLoading(true)
        }
    }

    private fun loadModuleUrl(sessionId: Int) {
        // Example: entityId "42", learnerId "7" and sessionId 3 give a query ending
        // entityId=42&userId=7&sessionNo=3, with the host from userContext.companyUrl.
        val urlBase =
            "https://%s/mapi/v24/load_module?tabType=PERFORMANCE_EVALUATION_COACHING&entityId=%s&userId=%s&sessionNo=%s"
        savedStateHandle["url"] = urlBase.format(
            userContext.companyUrl, entityId, learnerId, sessionId.toString()
        )
    }

    private fun setEntityVersion(entityVersion: Int) {
        savedStateHandle["entityVersion"] = entityVersion
    }

    private fun fetchReviewMetaData() {
        viewModelScope.launch(Dispatchers.Default + ExceptionHandlerHolder.exceptionHandler) {
            reviewerDetailsModel.reviewMetaData(
                reviewerId, entityId, learnerId, networkChangeReceiver.isConnected
            ).let {
                // Data and error are checked separately, so both branches can run for one result.
                if (it.hasData) {
                    // sessionNo goes through toInt, so it must be numeric; a null sessionNo leaves
                    // the saved URL unchanged but still sets loading.
                    it.orNull?.sessionNo?.let { sessionNo ->
                        loadModuleUrl(sessionNo.toInt())
                    }
                    setLoading(true)
                }
                if (it.errorOrNull() != null) {
                    postViewState(UiState.Error(DashboardNoData))
                }
            }
        }
    }

    private fun hasSessionIds() = anyNotPositive(sessionId, entityVersion)

    fun setSessionId(sessionId: Int) {
        savedStateHandle["sessionId"] = sessionId
    }

    fun startSession() {
        // Read once before launching, so the request uses the reviewer id current at the call.
        val reviewerId = reviewerId
        sessionJob?.cancel()
        sessionJob = viewModelScope.launch(Dispatchers.Default + ExceptionHandlerHolder.exceptionHandler) {
            // A missing entity version is sent as 0.
            reviewerDetailsModel.startSession(
                entityVersion?.toInt() ?: 0,
                entityId,
                learnerId,
                reviewerId
            ).let {
                it.errorOrNull()?.let { error ->
                    if (error.code == ErrorCodes.REVIEWER_NOT_ASSOCIATED) {
                        postViewState(UiState.Error(DashboardNoData))
                    } else {
                        fetchReviewMetaData()
                    }
                }

                if (it.hasData) {
                    // The pair holds session number then entity version; a null part is skipped
                    // and not saved.
                    val data = it.orNull!!
                    val sessionId = data.first
                    val entityVersion = data.second

                    sessionId?.let {
                        setSessionId(it)
                        loadModuleUrl(it)
                    }

                    entityVersion?.let {
                        setEntityVersion(it)
                    }

                    setLoading(true)
                }
            }
        }
    }

    fun loadInitialUrl() {

        val urlBase =
            "https://%s/mapi/v24/load_module?tabType=PERFORMANCE_EVALUATION_COACHING&entityId=%s&userId=%s&sessionNo=%s"
        // sessionId is nullable, and String.format writes a null argument as "null", so before a
        // session exists the URL ends sessionNo=null.
        savedStateHandle["url"] =
            urlBase.format(
                userContext.companyUrl,
                entityId,
                learnerId,
                sessionId
            )
        setLoading(true)
    }

    fun fetchCoachingSessions() {
        // Forces a sync for just this entity and learner; the result is not read here.
        dashboardModel.fetchCoachingSessions(
            reviewerId = reviewerId,
            entityIds = listOf(entityId),
            learnerId = listOf(learnerId),
            forceSync = true
        )
    }
}
