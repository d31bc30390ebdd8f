/*
 * Lists sessions for a reviewer by filling in the hooks of BaseSessionsListReviewerFragment: the
 * layout, the title, one session list, tracking data and error handling. The view model is built
 * lazily from the injected factory and the fragment arguments. It then supplies the ids that the
 * tracking map, the session key and the list adapter read. Row taps pass to the view model, and
 * errors go to the base class before a toast is shown.
 */
package com.caltavik.android.modules.mission.reviewer

import app.coaching.form2.SessionSubmissionAdapter
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.review.binding.SessionsFragmentBinding
import com.caltavik.android.reviewer.sessionlist.MissionSessionsListViewModel
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.review.R
import app.error.state.ErrorMessage
import fragment.showErrorToast
import app.review.offline.ReviewNavigationHandler
import ui.recycler.BaseRowAdapter
import reviewer.BaseSessionsListReviewerFragment
import app.session.AppSessionStore
import viewmodel2.FragmentViewModelFactory
import com.caltavik.android.reviewer.sessionlist.fromScreen
import com.caltavik.android.reviewer.sessionlist.reviewerId
import com.caltavik.android.reviewer.sessionlist.sessionId

class MissionSessionsListReviewerFragment(
    val viewModelFactory: MissionSessionsListViewModel.Factory,
    private val userContext: AppSessionStore,
    navigator: ReviewNavigationHandler,
) : BaseSessionsListReviewerFragment<SessionsFragmentBinding, MissionSessionsListViewModel>(
        R.layout.mission_session_list_fragment,
        navigator,
    ) {
    /**
     * A fragment with no arguments gets Bundle.EMPTY, so the factory always receives a non-null
     * bundle.
     */
    override val viewModel: MissionSessionsListViewModel by viewModels(
        factoryProducer = {
            FragmentViewModelFactory(
                viewModelFactory,
                this,
                arguments ?: Bundle.EMPTY,
            )
        },
    )

    /**
     * Each value comes from the view model, and the numeric sessionId is turned into a string so
     * every entry is a String.
     */
    override fun getTrackingPageData(): Map<String, String> =
            hashMapOf(
                "stream" to "coaching",
                "redirected_from" to viewModel.fromScreen,
                "module_id" to viewModel.entityId,
                "session_number" to viewModel.sessionId.toString(),
                "learner_id" to viewModel.learnerId,
                "reviewer_id" to viewModel.reviewerId,
            )

    override fun getSessionKey(): String = viewModel.sessionId.toString()

    override fun getScreenName(): String = MissionSessionsListReviewerFragment::class.java.simpleName

    /**
     * Returns exactly one adapter, keyed on the view model's sessionId.
     */
    override fun getSessionLists(): ArrayList<BaseRowAdapter<String, MinSessionVo>> =
            arrayListOf(
                SessionSubmissionAdapter(viewModel.sessionId),
            )

    override fun shouldShowFilterButton(): Boolean = false

    override fun getTitleResId(): Int = com.caltavik.mission.reviewer.R.string.select_submissions

    /**
     * A null row does nothing; a non-null row is handed to the view model.
     */
    override fun openSession(vo: MinSessionVo?) {
        vo?.run {
            viewModel.onSessionSelected(vo)
        }
    }

    /**
     * The base handling runs first, and the toast is shown after it.
     */
    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        showErrorToast(error)
    }
}
