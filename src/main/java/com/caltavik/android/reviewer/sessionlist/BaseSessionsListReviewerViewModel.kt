/*
 * Provides the shared state for screens that list coaching sessions and filter them by reviewer.
 * Navigation arguments come from the SavedStateHandle, and a default applies when a key is
 * missing. Subclasses implement `loadSessions` and write results into the `sessions` flow.
 * `buildReviewerFilters` derives filter options from those sessions, and `applyFilters` recomputes
 * `filteredSessions` from `sessions` plus the current `filters` list. `showError2` attaches a
 * retry action that calls the subclass's `loadSessions` again.
 */
package com.caltavik.android.reviewer.sessionlist

import androidx.lifecycle.SavedStateHandle
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.copy
import app.session.AppSessionStore
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.core.ui.R
import filter.FilterViewType
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.events.getIntOrNull

abstract class BaseSessionsListReviewerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider
) : BaseNavigatorViewModel() {

    /**
     * Null means nothing has been loaded yet. Subclasses fill this through `getSessions()`.
     */
    private val sessions = MutableStateFlow<List<MinSessionVo>?>(null)
    private val filteredSessions = MutableStateFlow<List<MinSessionVo>?>(null)
    /**
     * Mutable and handed out as-is by `getFilters()`, so changes made by callers take effect at
     * the next `applyFilters` call.
     */
    private var filters = arrayListOf<Filter>()

    abstract fun loadSessions()
    abstract fun onSessionSelected(minSessionVo: MinSessionVo)

    /**
     * Replaces the given error with NoInternetRetry when the network is unavailable. Either way,
     * the retry action reruns `loadSessions`.
     */
    fun showError2(baseError: ErrorMessage) {
        val error: ErrorMessage = if (!NetworkStatus.isNetworkAvailable(resourceHelper.getContext())) {
            NoInternetRetry
        } else {
            baseError
        }
        showError(error.copy(actionText = resourceHelper.getString(R.string.retry), action = {
            loadSessions()
        }))
    }

    /**
     * The argument getters below return "", 0 or false when the key is absent.
     */
    val entityId: String
        get() = savedStateHandle.get<String>("entityId") ?: ""

    val entityName: String
        get() = savedStateHandle.get<String>("entityName") ?: ""

    val entityType: String
        get() = savedStateHandle.get<String>("entityType") ?: ""

    val entityVersion: Int
        get() = savedStateHandle.get<Int>("entityVersion") ?: 0

    fun getSessions() = sessions
    fun getFilteredSessions() = filteredSessions

    fun buildReviewerFilters(): List<Filter> {
        // Makes one option per session, with the hash of the reviewer name as id and reviewerId as
        // value. `distinctBy` collapses repeats, so sessions by reviewers A, A and B yield two
        // options. With no sessions loaded, the option list is empty.
        val items = sessions.value?.map {
            FilterValue(it.reviewerName.hashCode(), getDisplayNameStr(it), it.reviewerId)
        }?.distinctBy { it.value } ?: listOf()

        // Returns a single multi-select filter with id 1 and search enabled.
        return listOf(
            Filter(
                1,
                resourceHelper.getString(com.caltavik.review.R.string.filter_sessions),
                FilterViewType.MULTI_SELECT,
                ArrayList(items),
                enableSearch = true
            )
        )
    }

    val latestSessionNo: Int
        get() = savedStateHandle.get<Int>("latestSessionNo") ?: 0

    val learnerId: String
        get() = savedStateHandle.get<String>("learnerId") ?: ""

    fun getReceivedReviewSessionId() =
        savedStateHandle.getIntOrNull("receivedReviewSessionId")

    fun getReviewerId(): String {
        // Falls back to the signed-in learner's id when no reviewerId argument was passed.
        return savedStateHandle.get<String>("reviewerId") ?: userContext.getLearnerId()
    }

    fun getFilters() = filters

    fun getSelfReviewerSessionId() = savedStateHandle.getIntOrNull("selfReviewSessionId")

    fun getSeriesId() = savedStateHandle.get<String>("seriesId") ?: ""

    fun getSessionId() = savedStateHandle.get<Int>("sessionId") ?: 0

    override fun getFromScreen() = savedStateHandle.get<String>("fromScreen") ?: ""

    fun getUserContext() = userContext

    val isCoachingLearner: Boolean
        get() = savedStateHandle.get<Boolean>("isCoachingLearner") ?: false

    /**
     * Sessions flagged as self get " (You)" appended to the reviewer name.
     */
    private fun getDisplayName(minSessionVo: MinSessionVo) = when {
        minSessionVo.ifSelf() -> "${minSessionVo.reviewerName} (You)"
        else -> minSessionVo.reviewerName
    }

    private fun getDisplayNameStr(minSessionVo: MinSessionVo): String {
        // The elvis fallback covers a null reviewer name in the non-self branch.
        return getDisplayName(minSessionVo) ?: ""
    }

    /**
     * With no filters, every session passes through. Otherwise, only sessions whose reviewerId is
     * among the selected values of any filter are kept. For example, selecting only reviewer "r2"
     * out of r1, r2, r2 keeps the two r2 sessions. If filters exist but nothing is selected, the
     * result is an empty list.
     */
    fun applyFilters() {
        if (filters.isEmpty()) {
            filteredSessions.value = sessions.value
        } else {
            val selectedItems = filters.flatMap { it.selectedValues }.map { it.value }
            filteredSessions.value = sessions.value?.filter { selectedItems.contains(it.reviewerId) }
        }
    }

}
