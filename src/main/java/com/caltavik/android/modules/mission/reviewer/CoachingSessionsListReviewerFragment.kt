/*
 * Shows one list of coaching sessions for choosing a session to review, with a view model built
 * from the fragment arguments. Session loading is started from onCreateView but waits until the
 * lifecycle reaches STARTED. onViewCreated then reads the view model's learner and self-review
 * checks to set the filter flag and the binding state. A tapped session is given matching
 * self-review and received-review numbers before it is either opened as a received review or
 * reported as the selection.
 */
package com.caltavik.android.modules.mission.reviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.caltavik.android.reviewer.sessionlist.CoachingSessionsListReviewerViewModel
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.review.R
import app.error.state.ErrorMessage
import fragment.launchOnState
import fragment.showErrorToast
import reviewer.submission.ReviewNavigationHandler
import ui.recycler.BaseRowAdapter
import app.review.binding.SessionsFragmentBinding
import app.session.AppSessionStore
import reviewer.BaseSessionsListReviewerFragment
import app.coaching.form2.ReviewerSubmissionAdapter
import viewmodel2.FragmentViewModelFactory

class CoachingSessionsListReviewerFragment(
    val viewModelFactory: CoachingSessionsListReviewerViewModel.Factory,
    private val userContext: AppSessionStore,
    navigator: ReviewNavigationHandler,
) : BaseSessionsListReviewerFragment<SessionsFragmentBinding, CoachingSessionsListReviewerViewModel>(
    R.layout.mission_session_list_fragment, navigator
) {
    /**
     * Built lazily on first use; when there are no arguments the factory gets Bundle.EMPTY, so it
     * never receives null.
     */
    override val viewModel: CoachingSessionsListReviewerViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Stays true until onViewCreated sets it, and is false only for a coaching learner;
     * shouldShowFilterButton returns it.
     */
    private var selectable: Boolean = true

    override fun getSessionKey(): String {
        return viewModel.sessionId.toString()
    }

    /**
     * Tracking values come straight from the view model, with the stream fixed to "coaching".
     */
    override fun getTrackingPageData(): Map<String, String> {
        return HashMap<String, String>().also {
            it["stream"] = "coaching"
            it["module_id"] = viewModel.entityId
            it["session_number"] = viewModel.sessionId.toString()
            it["learner_id"] = viewModel.learnerId
            it["reviewer_id"] = viewModel.reviewerId
            it["redirected_from"] = viewModel.fromScreen
        }
    }

    override fun getScreenName(): String {
        return CoachingSessionsListReviewerFragment::class.java.simpleName
    }

    override fun getSessionLists(): ArrayList<BaseRowAdapter<String, MinSessionVo>> {
        // A single adapter keyed by the current session id, so the screen shows exactly one list.
        return arrayListOf(ReviewerSubmissionAdapter(viewModel.sessionId))
    }

    override fun getTitleResId(): Int {
        return R.string.select_sessions
    }

    override fun shouldShowFilterButton(): Boolean {
        return selectable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The load waits for STARTED, so it does not run while the fragment is only being created.
        launchOnState(Lifecycle.State.STARTED) {
            viewModel.loadSessions()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectable = !viewModel.isCoachingLearner()
        // Loading is shown for a self-review form and the empty state for a coaching learner,
        // while filtered is set true on every view creation.
        binding.isLoading = viewModel.isSelfReviewForm()
        binding.isFiltered = true
        binding.isEmpty = viewModel.isCoachingLearner()
    }

    override fun openSession(vo: MinSessionVo?) {
        // A null session is ignored.
        vo?.also { session ->
            viewModel.logSessionClicked(session)
            session.forSelfReview = viewModel.isSelfReviewForm()
            // The two numbers are swapped by mode. In a self-review form, tapping session 3 makes
            // 3 the self-review number and takes the received-review number from the view model.
            // Otherwise 3 becomes the received-review number and the self-review number comes from
            // the view model.
            if(viewModel.isSelfReviewForm()){
                session.selfReviewerSessionNo = session.sessionNo
                session.receivedReviewSession = viewModel.getReceivedReviewSessionId()
            } else{
                session.selfReviewerSessionNo = viewModel.getSelfReviewSessionId()
                session.receivedReviewSession = session.sessionNo
            }
            // Learners go straight to the received review. For anyone else, the screen first
            // navigates back unless it was reached from the dashboard, and then the selection is
            // reported.
            if (viewModel.isCoachingLearner()) {
                viewModel.navigateToReceivedReview(session)
            } else {
                if (!viewModel.isViaDashboard()) {
                    viewModel.navigateBack()
                }
                viewModel.onSessionSelected(session)
            }
        }
    }

    override fun handleError(errorMessage: ErrorMessage) {
        // Base handling runs first, and the message is then also shown as a toast.
        super.handleError(errorMessage)
        showErrorToast(errorMessage)
    }
}
