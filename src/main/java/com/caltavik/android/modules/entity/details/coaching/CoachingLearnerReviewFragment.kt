/*
 * Shows a coaching review form for the signed-in learner and drives the actions around it: submit,
 * edit, reset, self-review, approve or disapprove with a comment, session time entry and the
 * supporting file. onViewCreated builds a fresh FormView, adds up to three action bars into a root
 * container supplied by entityRootViewProvider, and asks the view model to reload each time the
 * view reaches STARTED. onViewBound wires the click streams, and observeFormState feeds each
 * non-null loadingState both to the FormView (sections) and to the data bindings (form state).
 * Between onStart and onStop, actions posted on detailsState are routed to the handlers here.
 * Button visibility is recomputed by updateActionVisibility from viewModel.formData and
 * viewModel.isEditable, which several methods read and write.
 */
package com.caltavik.android.modules.entity.details.coaching

import activity.clearActivityFocus
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.CoachingFormLearnerSubmissionBinding
import app.binding.CoachingBottomViewActionBinding
import app.binding.CoachingLearnerReviewFormBinding
import app.binding.FragmentCoachingLearnerReviewBaseBinding
import app.binding.CoachingSelfReviewSuccessfulBinding
import com.harley_davidson.hdu.R
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.modules.home.HomeActivityViewModel
import com.caltavik.android.modules.webview.loadBase64Html
import com.caltavik.android.parser.dwo.coaching.session.ReviewDuration
import com.caltavik.android.reviewer.coaching.session.details.CoachingSessionAction
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.widgets.form.FormView
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.canEditReview
import com.caltavik.felix.beans.enity.form.canFilterFormSections
import com.caltavik.felix.beans.enity.form.canPopulateScoreFromPreviourSession
import com.caltavik.felix.beans.enity.form.canResetForm
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.isEditReviewInProgress
import com.caltavik.felix.beans.enity.form.isReviewed
import com.caltavik.felix.beans.enity.form.isSessionTimeCompulsory
import com.caltavik.felix.beans.enity.form.showReviewActions
import com.caltavik.felix.beans.enity.form.showSessionTime
import com.caltavik.felix.beans.enity.form.unfilledMandatoryParams
import app.error.state.DeeplinkUrlBuilder
import app.review.binding.FormReviewBinding
import entity.ListLayoutHolder
import reviewer.submission.ReviewDocsPreview
import reviewer.submission.SubmissionFileUploader
import app.coaching.evalform.FormItemAdapter
import app.coaching.form2.FillState
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.isEditMode
import formstate.isOfflineReviewed
import fragment.launchWithRepeatOnLifecycle
import fragment.showErrorToast
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import review.DeeplinkNavigationHandler
import review.LearnerCommentFragment
import loader.showLoader
import app.util2.NetworkStatus
import app.reviewer.di.applySchedulers
import app.reviewer.di.observeOnMainThread
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.throttleFirst
import app.review.offline.BaseSubmissionDetailFragment
import timber.log.Timber
import timepicker.TimePickerFragment
import coaching.upload.UploadManager
import app.session.AppSessionStore
import app.util.HtmlUtils
import app.util.FormDataUtils.applyPositions
import app.util.hideKeyboardFromView
import app.util.setVisibleOrGone
import app.util.toVisibilityOrGone
import app.webview.ExternalLinkWebViewClient
import app.ui2.BaseBindingFragment
import com.caltavik.felix.beans.enity.form.isOfflineReviewed
import com.caltavik.felix.beans.enity.form.showLearnerNewSession
import com.caltavik.felix.beans.enums.FormMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.coaching.review4.BaseFormBottomFragment
import review.ReviewDecision
import kotlin.jvm.functions.Function0

/**
 * Hosts a coaching form for the learner side; most Rx subscriptions go into the inherited
 * compositeDisposable, while file-view subscriptions go into the local disposables.
 */
class CoachingLearnerReviewFragment(
    factory: HomeActivityViewModel.Factory,
    private val parentViewModelFactory: CoachingLearnerViewModel.Factory,
    private val viewModelFactory: CoachingLearnerReviewViewModel.Factory,
    private val navigator: DeeplinkNavigationHandler,
    override val userContext: AppSessionStore,
    override val uploadManagerImpl: UploadManager,
    private var entityRootViewProvider: ListLayoutHolder,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    coachingMissionFormFragmentHelper: ReviewDocsPreview,
    missionFormFragmentHelper: SubmissionFileUploader

) : BaseSubmissionDetailFragment<FragmentCoachingLearnerReviewBaseBinding, CoachingLearnerReviewViewModel>(

    R.layout.fragment_coaching_learner_review,
    userContext,
    uploadManagerImpl,
    coachingMissionFormFragmentHelper,
    missionFormFragmentHelper

) {

    /**
     * Created in setupFormView and set to null in onDestroyView, so every formView?. call does
     * nothing outside a live view.
     */
    private var formView: FormView? = null
    /**
     * Approve/disapprove bar; stays null for self-review forms because attachLearnerSubmissionView
     * returns early for them.
     */
    private var learnerSubmissionBinding: CoachingFormLearnerSubmissionBinding? = null
    /**
     * Self-review button bar; stays null when hideBottomActions is set, so its visibility setter
     * then has no effect.
     */
    private var selfReviewButtonBinding: CoachingBottomViewActionBinding? = null
    /**
     * Submit/edit/reset bar; like the other two bars it is added to the shared root container and
     * is detached and released in onDestroyView.
     */
    private var submissionBottomBinding: CoachingLearnerReviewFormBinding? = null

    /**
     * Used here only to format stored durations into session time text; the safe calls skip that
     * text when it is null.
     */
    val coachingMissionFormFragmentHelper: ReviewDocsPreview? = coachingMissionFormFragmentHelper

    override val missionFormFragmentHelper: SubmissionFileUploader = missionFormFragmentHelper

    /**
     * Scoped to this fragment; the factory gets this fragment's arguments, or Bundle.EMPTY when
     * there are none.
     */
    override val viewModel: CoachingLearnerReviewViewModel by viewModels { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }

    /**
     * Scoped to the parent fragment, so it is shared with that parent; requireParentFragment
     * throws if this fragment has no parent when the delegate is first read.
     */
    val parentViewModel: CoachingLearnerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    ) {
        FragmentViewModelFactory(parentViewModelFactory, requireParentFragment(), requireParentFragment().arguments ?: Bundle.EMPTY)
    }

    /**
     * Kept apart from compositeDisposable and disposed only in onDestroy, so subscriptions made by
     * setupSupportingFileViews outlive individual views until the fragment itself goes.
     */
    private val disposables = CompositeDisposable()

    /**
     * Pushes the latest form state, the learner id and the view model into the main layout
     * binding.
     */
    private fun updateBinding(state: SubmissionReviewModelState) {
        binding.formData = state
        binding.learnerId = userContext.learnerId
        binding.viewModel = viewModel
    }

    /**
     * Reads the time-of-day fields of the picked Calendar; for example, a picked 1:30 with zero
     * seconds becomes ReviewDuration(1, 30, 0).
     */
    private fun toReviewDuration(calendar: Calendar): ReviewDuration {
        return ReviewDuration(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND)
        )
    }

    /**
     * Gate for the action bar: returns showReviewActions for this learner. When false it hides
     * submit, edit, reset and the self-review submission view and makes the coaching form
     * uneditable; when true on a self-review form it refreshes the bottom binding and shows the
     * self-review submission view. updateActionVisibility stops at a false result.
     */
    private fun updateReviewActionVisibility(data: FormData): Boolean {
        val shouldShow =
            data.showReviewActions(viewModel.userContext.learnerId)

        if (!shouldShow) {
            if (viewModel.isSelfReviewForm) setSelfReviewSubmissionVisibility(false)
            setSubmitButtonVisibility(false)
            setEditButtonVisibility(false)
            setResetButtonVisibility(false)
            viewModel.formData?.coachingFormData?.makeFormUneditable()
        } else {
            if (viewModel.isSelfReviewForm) {
                updateSubmissionBottomBinding()
                setSelfReviewSubmissionVisibility(true)
            }
        }
        return shouldShow
    }

    /**
     * Opens the picker preset to the given hour and minute (either may be null) under the empty
     * tag; the returned subject emits each time the user picks a time.
     */
    private fun showSessionTimePicker(hour: Int?, min: Int?): Observable<Calendar> {
        val picker = TimePickerFragment(
            hour,
            min,
            R.string.enter_session_time
        )
        picker.show(childFragmentManager, "")
        return picker.getTimeSubject()
    }

    /**
     * Shows the mandatory-parameter tooltip with the unfilled count formatted into the message
     * string.
     */
    private fun showMandatoryFieldError(mandatoryFilledCount: Int) {
        submissionBottomBinding?.tooltipText?.setVisibleOrGone(true)
        submissionBottomBinding?.tooltipText?.text =
            getString(R.string.mandatory_params_error).format(
                mandatoryFilledCount
            )
        // Hide the tooltip again after a short delay
        lifecycleScope.launch(Dispatchers.Main + viewModel.exceptionHandler) {
            // The coroutine runs in the fragment's lifecycleScope, so the hide is dropped if the
            // fragment is destroyed within these 1500 ms.
            delay(1500)
            submissionBottomBinding?.tooltipText?.setVisibleOrGone(false)
        }
    }

    /**
     * Builds a Cancel/Confirm bottom sheet whose body is a FormReviewBinding and returns the
     * sheet's button events; showReviewedOn controls the reviewed-on row.
     */
    private fun showReviewSubmissionDialog(
        title: Int,
        context: Context,
        fragmentManager: FragmentManager,
        formData: FormData, showReviewedOn: Boolean
    ): Observable<BaseFormBottomFragment.ButtonEvent> {
        val dialog = BaseFormBottomFragment.newInstance(
            R.string.cancel,
            R.string.confirm
        )
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = FormReviewBinding.inflate(
            inflater
        )
        dialogView.message = context.getString(title)
        dialogView.reviewedOnContainer.setVisibleOrGone(showReviewedOn)
        dialogView.formData = formData
        dialogView.isEditable = viewModel.isEditable
        dialogView.learnerId = userContext.learnerId
        // isOfflineAvailable returns the online status, so isReviewed here is true while the
        // device is offline.
        dialogView.isReviewed = !isOfflineAvailable()
        dialogView.isSubmitted = viewModel.allowLearnerSelfReview.value
        // Keeps the dialog's submitted flag in step with the view model for as long as the dialog
        // lives.
        viewModel.allowLearnerSelfReview.observe(dialog) {
            dialogView.isSubmitted = it
        }
        // Taps on the offline title or its arrow are throttled and forwarded to onReviewClicked;
        // errors are only logged.
        dialogView.tvOfflineTitle.clicks()
            .mergeWith(dialogView.arrowIV.clicks())
            .throttleFirst()
            .observeOnMain()
            .subscribe(
                {
                    viewModel.onReviewClicked()
                },
                {
                    Timber.e(it)
                }
            ).addTo(compositeDisposable)
        dialog.show(fragmentManager, BaseFormBottomFragment.fragmentTag)
        dialog.setContentView(dialogView.root)
        return dialog.eventSubject
    }

    /**
     * Registered in onStart and removed in onStop, so exactly one observer exists per started
     * period. Actions not listed, such as ShowOfflineMessage, and the null written in onStop, fall
     * into the empty else branch.
     */
    private fun observeSessionDetailsEvents() {
        viewModel.detailsState.observe(viewLifecycleOwner) { action ->
            when (action) {
                CoachingSessionAction.ClearSupportingFile -> clearSupportingFile()
                CoachingSessionAction.ClearSessionTime -> clearSessionTime(true)
                CoachingSessionAction.SubmitReview -> {
                    viewModel.trackSubmitClicked(trackingPageName)
                    submitReview()
                }
                CoachingSessionAction.ResetParameters -> resetAllParameters()
                CoachingSessionAction.EditReview -> {
                    viewModel.trackEditClicked(trackingPageName)
                    startEditingReview()
                }
                CoachingSessionAction.ShowResetButton -> setResetButtonVisibility(true)
                is CoachingSessionAction.ShowError -> showErrorToast(action.error)
                CoachingSessionAction.ShowSubmissionSuccess -> showSubmissionSuccessDialog()
                CoachingSessionAction.ShowSelfReviewButton -> setSelfReviewButtonVisibility(true)
                else -> {}
            }
        }
    }

    /**
     * For each APPROVE it opens the comment dialog with feedback type 1 and passes the entered
     * comment to acceptApproval; the subscription lives in the view disposables.
     */
    private fun Observable<ReviewDecision>.handleApprovalEvents(viewModel: CoachingLearnerReviewViewModel) {
        flatMap { showFeedbackDialog(1) }
            .subscribe { viewModel.acceptApproval(it) }
            .addTo(getViewDisposables())
    }

    /**
     * Picks the button layout from nextEntityId: with "-1" only a centre go-to-series button is
     * offered (both side labels are R.string.empty); otherwise the two buttons lead to the series
     * and to the next module. Button events are mapped by the view model to a SessionAction, run
     * behind a loader and handled by handleSubmissionEvent.
     */
    private fun showSubmissionSuccessDialog() {
        val dialog = if (viewModel.nextEntityId == "-1") {
            BaseFormBottomFragment.newInstance(
                R.string.empty,
                R.string.empty,
                showRightButton = true,
                centerButtonLabel = R.string.got_to_series
            )
        } else {
            BaseFormBottomFragment.newInstance(
                R.string.got_to_series,
                R.string.got_to_next_module
            )
        }
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = CoachingSelfReviewSuccessfulBinding.inflate(inflater)
        dialogView.executePendingBindings()
        dialog.show(childFragmentManager, BaseFormBottomFragment.fragmentTag)
        dialog.setContentView(dialogView.root)
        dialog.eventSubject
            .map { event -> viewModel.mapSubmissionEvent(event) }
            .applySchedulers()
            .showLoader(requireContext())
            .subscribe { event ->
                handleSubmissionEvent(event)
            }
            .addTo(compositeDisposable)
    }

    /**
     * Offline info sits in the edit-review layout and is only shown from the edit-button branch of
     * updateActionVisibility.
     */
    private fun setOfflineInfoVisibility(isShow: Boolean) {
        submissionBottomBinding?.editReviewLayout?.offlineInfoView?.setVisibility(
            isShow.toVisibilityOrGone
        )
    }

    /**
     * Both collectors read the same non-null stream, so the null written in onDestroyView is
     * skipped. Each restart at STARTED re-collects the StateFlow, and because it replays its
     * latest value, sections and bindings are rendered again after every return to the foreground.
     */
    private fun observeFormState() {
        val stateFlow = viewModel.loadingState.asStateFlow().filterNotNull()
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // The state's isRefresh flag is passed on as updateSections' isInitialLoad argument.
            stateFlow.collect { updateSections(it.sections, it.isRefresh) }
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            stateFlow.collect { bindFormState(it.formState) }
        }
    }

    /**
     * Clears focus, computes the reviewer mode and counts unfilled mandatory parameters; only with
     * nothing unfilled does it open the confirmation dialog, and only its second (confirm) button
     * submits, passing the current online status. Example: two unfilled parameters plus a
     * compulsory but empty session time gives 3, so the tooltip shows 3 and no dialog opens.
     */
    private fun submitReview() {
        activity?.clearActivityFocus()
        formView?.hideNavigationIfSingle()
        // Without loaded form data there is nothing to validate, so the tap is ignored.
        val data = viewModel.formData?.formData ?: return
        val reviewerMode = data.getFormModeFor(viewModel.isEditable, viewModel.userContext.learnerId)
        val unfilledMandatoryParams = data.unfilledMandatoryParams(reviewerMode)
        // A missing mandatory session time counts as one more unfilled parameter
        val unfilledCount = if (data.isSessionTimeCompulsory && !isSessionTimeValid()) {
            unfilledMandatoryParams + 1
        } else {
            unfilledMandatoryParams
        }
        // The source emits one value and does not complete, so this chain stays subscribed until
        // compositeDisposable is cleared.
        Observable.create<FillState> { emitter ->
            if (unfilledCount == 0)
                emitter.onNext(FillState.FILLED)
            else
                emitter.onNext(FillState.UNFILLED)
        }
            .map { state ->
                if (state == FillState.UNFILLED) {
                    showMandatoryFieldError(unfilledCount)
                }
                state
            }
            .filter { it == FillState.FILLED }
            .flatMap { showSubmissionDialog(requireContext(), childFragmentManager, data) }
            .filter { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
            .subscribe {
                viewModel.submitReview(NetworkStatus.isOnline(requireContext()))
            }
            .addTo(compositeDisposable)
    }

    /**
     * Same as the approval path but with feedback type 2, and the comment goes to
     * acceptDisapproval.
     */
    private fun Observable<ReviewDecision>.handleDisapprovalEvents(viewModel: CoachingLearnerReviewViewModel) {
        flatMap { showFeedbackDialog(2) }
            .subscribe { viewModel.acceptDisapproval(it) }
            .addTo(getViewDisposables())
    }

    /**
     * Like the other set*Visibility helpers, this writes through the nullable bottom binding and
     * does nothing while that bar is not attached.
     */
    private fun setSubmissionVisibility(isShow: Boolean) {
        submissionBottomBinding?.reviewActionsLayout?.submissionView?.setVisibility(
            isShow.toVisibilityOrGone
        )
    }

    private fun setEditButtonVisibility(isShow: Boolean) {
        submissionBottomBinding?.editReviewLayout?.editButton?.setVisibility(
            isShow.toVisibilityOrGone
        )
    }

    /**
     * The self-review submission view and the self-review button are shown one at a time: showing
     * this view hides the button, while hiding it leaves the button as it is. The mutual calls
     * cannot loop because each passes false.
     */
    private fun setSelfReviewSubmissionVisibility(isShow: Boolean) {
        if (isShow) {
            setSelfReviewButtonVisibility(false)
        }
        submissionBottomBinding?.selfReviewSubmissionView?.setVisibility(
            isShow.toVisibilityOrGone
        )
    }

    /**
     * Forwards every tab type from the parent view model to all three bars; a bar that is not
     * attached ignores it.
     */
    private fun subscribeToViewModelUpdates() {
        parentViewModel.tabTypeSubject.subscribe(
            {
                learnerSubmissionBinding?.reviewType = it
                selfReviewButtonBinding?.reviewType = it
                submissionBottomBinding?.reviewType = it
            },
            {
                Timber.e(it)
            }
        ).addTo(
            compositeDisposable
        )
    }

    /**
     * share() lets the approve and disapprove filters use one subscription to approvalRelay. It is
     * called each time the learner submission bar is inflated.
     */
    private fun observeLearnerEvents(viewModel: CoachingLearnerReviewViewModel) {
        val learnerEventStream = viewModel.approvalRelay.share()
        learnerEventStream.filter { it == ReviewDecision.DISAPPROVE }.handleDisapprovalEvents(viewModel)
        learnerEventStream.filter { it == ReviewDecision.APPROVE }.handleApprovalEvents(viewModel)
    }

    /**
     * Switches a reviewed form back into edit mode. It is skipped when the device is offline and
     * the form was reviewed offline.
     */
    private fun startEditingReview() {
        if (!NetworkStatus.isOnline(requireContext()) && viewModel.formData?.formData?.isOfflineReviewed == true) {
            return
        }

        // The flag is set in the view model, the binding and the coaching form data so that
        // edit-mode checks everywhere agree.
        viewModel.isEditable = true
        binding.isEditable = viewModel.isEditable
        viewModel.formData?.coachingFormData?.forceEditable = true

        formView?.enableAllItems()

        binding.formResultLayout.formResultLL.setVisibleOrGone(false)
        submissionBottomBinding?.editReviewLayout?.editButton?.setVisibleOrGone(false)
        submissionBottomBinding?.reviewActionsLayout?.submitButton?.setVisibleOrGone(true)

        // Throws if formData is null; the session time row is refreshed for the new editable
        // state.
        updateSessionTimeView(viewModel.formData!!)
        // Applies pending binding updates before the footer views are switched by hand below.
        binding.executePendingBindings()
        binding.formFooter.uploadSupportingFileView.setVisibleOrGone(true)
        binding.formFooter.previewFileView.setVisibleOrGone(false)

        // Only the first attachment's title is shown; its clear icon follows the current edit
        // mode.
        val attachments = viewModel.formData?.attachments
        if (!attachments.isNullOrEmpty()) {
            missionFormFragmentHelper?.showUploadedFileTitle(
                attachments[0].title,
                WeakReference(binding.formFooter.uploadSupportingFileTitleTv),
                WeakReference(binding.formFooter.uploadSupportingFileClearIv),
                viewModel.formData?.formData?.isEditMode(
                    viewModel.isEditable,
                    viewModel.userContext.learnerId
                ) == true
            )
        }

        // Recomputes the action bar now that isEditable is true, which leads to the
        // edit-in-progress branch when the form allows editing.
        updateActionVisibility()
    }

    /**
     * A null state is ignored; otherwise the binding, the supporting-file views and the session
     * time row are refreshed from it.
     */
    private fun bindFormState(state: SubmissionReviewModelState?) {
        if (state != null) {
            updateBinding(state)
            setupSupportingFileViews(
                disposables,
                state,
                binding.formFooter.uploadSupportingFileView,
                binding.formFooter.uploadSupportingFileTitleTv,
                binding.formFooter.uploadSupportingFileClearIv,
                binding.formFooter.previewFileView,
                binding.formFooter.previewFileViewTv
            )
            updateSessionTimeView(state)
        }
    }

    /**
     * Refreshes the approve/disapprove bar after the sections change.
     */
    private fun updateBottomBindings() {
        learnerSubmissionBinding?.viewModel = viewModel
        learnerSubmissionBinding?.formData = viewModel.formData
    }

    private fun setResetButtonVisibility(isShow: Boolean) {
        submissionBottomBinding?.reviewActionsLayout?.resetButton?.setVisibility(
            isShow.toVisibilityOrGone
        )
    }

    /**
     * Writes the formatted duration and shows the clear icon only when showClearSession allows it
     * for the given editable state.
     */
    private fun showSessionTimeText(reviewDuration: Int, isEditable: Boolean) {
        binding.formFooter.tvSessionTime.text =
            coachingMissionFormFragmentHelper?.formatDuration(
                WeakReference(requireContext()),
                reviewDuration
            )
        binding.formFooter.ivClearSessionTime.visibility =
            if (viewModel.formData?.coachingFormData?.showClearSession(isEditable) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun setSelfReviewButtonVisibility(isShow: Boolean) {
        if (isShow) {
            setSelfReviewSubmissionVisibility(false)
        }
        selfReviewButtonBinding?.selfReviewButton?.setVisibility(
            isShow.toVisibilityOrGone
        )
    }

    /**
     * Pushes the current form data, editable flag, self-review flag and learner id into the submit
     * bar; does nothing when that bar is not attached.
     */
    private fun updateSubmissionBottomBinding() {
        submissionBottomBinding?.let {
            it.formData = viewModel.formData
            it.viewModel = viewModel
            it.isEditable = viewModel.isEditable
            it.isSelfReview = viewModel.isSelfReviewForm
            it.learnerId = viewModel.userContext.learnerId
        }
    }

    /**
     * Uses the self-review submission title and shows the reviewed-on row only while the form is
     * editable.
     */
    private fun showSubmissionDialog(
        context: Context,
        fragmentManager: FragmentManager,
        formData: FormData
    ): Observable<BaseFormBottomFragment.ButtonEvent> =

        showReviewSubmissionDialog(
            R.string.self_review_coaching_form_submission_title,
            context,
            fragmentManager,
            formData, viewModel.isEditable
        )

    private fun setSubmitButtonVisibility(isShow: Boolean) {
        submissionBottomBinding?.reviewActionsLayout?.submitButton?.setVisibility(
            isShow.toVisibilityOrGone
        )
    }

    /**
     * Inflates the approve/disapprove bar when the shared root has no view with this tag or this
     * fragment holds no binding yet; it is inflated without attaching and then added with the tag
     * so later lookups find it. Self-review forms get no such bar.
     */
    private fun attachLearnerSubmissionView() {
        if (viewModel.isSelfReviewForm) {
            return
        }
        val rootView = entityRootViewProvider.rootContainer()
        if (rootView != null &&
            (rootView.findViewWithTag<View>("APPROVE_DISAPPROVE_BOTTOM_VIEW") == null || learnerSubmissionBinding == null)
        ) {
            learnerSubmissionBinding = DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.coaching_form_learner_submission,
                rootView,
                false
            )
            learnerSubmissionBinding?.root?.let {
                it.tag = "APPROVE_DISAPPROVE_BOTTOM_VIEW"
                rootView.addView(it)
            }
            observeLearnerEvents(viewModel)
        }
    }

    /**
     * Same tag-and-binding check for the submit bar; skipped entirely when hideBottomActions is
     * set, which leaves submissionBottomBinding null.
     */
    private fun attachSubmissionBottomView() {
        if (viewModel.hideBottomActions) {
            return
        }
        val rootView = entityRootViewProvider.rootContainer()
        if (rootView != null &&
            (rootView.findViewWithTag<View>("SUBMISSION_BOTTOM_VIEW") == null || submissionBottomBinding == null)
        ) {
            submissionBottomBinding = DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.coaching_learner_form_submission_bottom_view,
                rootView,
                false
            )
            // The tag lets the check above detect a bar already added to the shared root.
            submissionBottomBinding!!.root.tag = "SUBMISSION_BOTTOM_VIEW"
            rootView.addView(submissionBottomBinding!!.root)
        }
    }

    /**
     * A new FormView replaces whatever the container held, so each view starts with an empty form.
     */
    private fun setupFormView() {
        formView = FormView(requireContext())
            .apply {
                id = R.id.form_view
            }
        binding.formContainer.removeAllViews()
        binding.formContainer.addView(formView)
    }

    /**
     * Same attach rule for the self-review button, whose clicks go to onSelfReviewClicked.
     */
    private fun attachSelfReviewButton() {
        if (viewModel.hideBottomActions) {
            return
        }
        val rootView = entityRootViewProvider.rootContainer()
        if (rootView != null &&
            (rootView.findViewWithTag<View>("SELF_REVIEW_BUTTON_TAG") == null || selfReviewButtonBinding == null)
        ) {
            selfReviewButtonBinding = DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.coaching_bottom_view_action,
                rootView,
                false
            )
            selfReviewButtonBinding!!.root.tag = "SELF_REVIEW_BUTTON_TAG"
            rootView.addView(selfReviewButtonBinding!!.root)
            selfReviewButtonBinding!!.selfReviewButton.setOnClickListener {
                viewModel.onSelfReviewClicked()
            }
        }
    }

    /**
     * Navigates within the NavController to the module details deep link for the given entity in
     * the current series.
     */
    private fun navigateToNextModule(entityId: String) {
        findNavController().navigate(
            deeplinkCreator.buildProgramModuleDetailsUri(
                entityId,
                seriesId = viewModel.seriesId,
                fromScreen = "DEEPLINK"
            )
        )
    }

    /**
     * Opens the series page through an ACTION_VIEW deep link and also passes the series id as an
     * extra; startActivity throws ActivityNotFoundException if no activity resolves the intent.
     */
    private fun openSeriesPage() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            deeplinkCreator.buildProgramDetailsUri(
                viewModel.seriesId,
                false,
                fromScreen = trackingPageName
            )
        )
        intent.putExtra("seriesId", viewModel.seriesId)
        startActivity(intent)
    }

    /**
     * Shows the comment dialog on the parent's fragment manager with the feedback type in its
     * arguments and returns its comment stream.
     */
    private fun showFeedbackDialog(
        feedbackType: Int

    ): Observable<String> {
        val dialog = LearnerCommentFragment()
        dialog.arguments = bundleOf(
            "feedbackTypeArgKey" to feedbackType
        )
        dialog.show(parentFragmentManager, LearnerCommentFragment::class.java.simpleName)
        return dialog.commentSubject
    }

    /**
     * The session state text, dropdown arrow and session number all open the session dropdown,
     * throttled to one tap at a time.
     */
    private fun observeSessionDropdown() {
        binding.coachingFormLearnerTopLayout.tvSesssionState.clicks()
            .mergeWith(binding.coachingFormLearnerTopLayout.ivSessionDropdown.clicks())
            .mergeWith(binding.coachingFormLearnerTopLayout.sessionNumberText.clicks())
            .throttleFirst()
            .observeOnMain()
            .subscribe {
                viewModel.onSessionDropdownClicked()
            }.addTo(compositeDisposable)
    }

    /**
     * Asks for confirmation before copying scores from the previous session; only the second
     * button triggers populatePrevious.
     */
    private fun showPopulateFromPreviousDialog() {
        BaseFormBottomFragment.newConfirmationInstance(
            requireContext(),
            R.string.cancel,
            R.string.confirm,
            R.string.populate_from_previous_confirmation_title,
            confirmButtonText = ""
        ).apply {
            show(childFragmentManager, "confirm")
            eventSubject
                .map { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
                .filter { it }
                .subscribe(
                    {
                        viewModel.populatePrevious()
                    },
                    {
                        Timber.e(it)
                    }
                ).addTo(compositeDisposable)
        }
    }

    /**
     * Renders sections into the FormView and refreshes the surrounding views. It returns early
     * without form data or with an empty section list. Every section's itemEditable is set to the
     * form's edit mode before positions are applied. The last setData argument is true on an
     * initial load or whenever the form is not in edit mode. coachingFormData is dereferenced with
     * !!, so a null value throws here.
     */
    private fun updateSections(sections: List<SectionVo>, isInitialLoad: Boolean) {
        val data = viewModel.formData?.formData ?: return
        if (sections.isEmpty()) {
            return
        }
        val editMode = data.isEditMode(viewModel.isEditable, viewModel.userContext.learnerId)
        sections.forEach {
            it.itemEditable = editMode
        }
        applyPositions(sections)
        formView?.setData(
            sections.toMutableList(),
            data.canFilterFormSections(userContext.learnerId),
            data.isReviewed,
            CoachingAnalyticsData(viewModel.formData?.coachingFormData!!, trackingPageName),
            isInitialLoad || !editMode
        )
        // A form without a reviewer summary loads an agenda built from an empty string.
        binding.agendaWebview.loadBase64Html(
            HtmlUtils.buildHtml(
                data.reviewerLearnerSummary?.agenda ?: ""
            )
        )
        binding.btPopulatePrevious.setVisibility(
            data.canPopulateScoreFromPreviourSession(viewModel.userContext.learnerId).toVisibilityOrGone
        )
        binding.learnerId = userContext.learnerId
        updateActionVisibility()
        updateBottomBindings()
    }

    /**
     * While offline, a tap posts ShowOfflineMessage to detailsState instead of opening the
     * confirmation dialog.
     */
    private fun observePopulatePrevious() {
        binding.btPopulatePrevious.clicks()
            .throttleFirst()
            .subscribe {
                val context = requireContext()
                if (!NetworkStatus.isOnline(context)) {
                    viewModel.detailsState.value = CoachingSessionAction.ShowOfflineMessage
                } else {
                    showPopulateFromPreviousDialog()
                }
            }.addTo(compositeDisposable)
    }

    /**
     * Chooses which bar buttons show. An unreviewed, not offline-reviewed form shows submit, hides
     * edit, and shows reset only if canResetForm allows it in the current mode. A reviewed form
     * that can be edited and is not frozen (a null freeze counts as not frozen) shows submit while
     * an edit is in progress, or otherwise shows the edit button and possibly the offline note.
     * Any other form hides reset and shows the submission view.
     */
    private fun updateActionVisibility() {
        val formData = viewModel.formData ?: return
        val data = formData.formData ?: return

        if (!updateReviewActionVisibility(data)) return

        val offlineReviewed =
            viewModel.formData?.formData?.isOfflineReviewed == true
        // True only when the review was made offline and the device is still offline.
        val isOffline = offlineReviewed && !NetworkStatus.isOnline(requireContext())

        when {
            !data.isReviewed && !offlineReviewed -> {
                setSubmitButtonVisibility(true)
                setEditButtonVisibility(false)

                if (data.canResetForm(
                        data.getFormModeFor(
                            viewModel.isEditable,
                            viewModel.userContext.learnerId
                        )
                    )
                ) {
                    setResetButtonVisibility(true)
                    setSubmissionVisibility(false)
                } else {
                    setResetButtonVisibility(false)
                    setSubmissionVisibility(false)
                }
            }

            data.canEditReview() && !(data.entityLearnerSummary?.freeze ?: false) -> {

                if (data.isEditReviewInProgress(viewModel.isEditable)) {
                    setSubmitButtonVisibility(true)
                    setSubmissionVisibility(true)
                    setResetButtonVisibility(false)
                    setEditButtonVisibility(false)
                } else {
                    setSubmitButtonVisibility(false)
                    setResetButtonVisibility(false)
                    setSubmissionVisibility(false)
                    setEditButtonVisibility(true)
                    setOfflineInfoVisibility(isOffline)
                }
            }

            else -> {
                setResetButtonVisibility(false)
                setSubmissionVisibility(true)
            }
        }
    }

    /**
     * Returns false only when the reviewer settings make the duration mandatory and none is
     * filled, and in that case it also shows the required label; missing form data or settings
     * count as valid.
     */
    private fun isSessionTimeValid(): Boolean {
        val coachingFormData = viewModel.formData?.coachingFormData
        val reviewerSettings = coachingFormData?.reviewerSettings

        if (coachingFormData != null && reviewerSettings != null &&
            reviewerSettings.reviewerDurationMandatory
        ) {
            if (!coachingFormData.reviewerDurationFilled()) {

                binding.formFooter.sessionTimeRequired.setVisibility(
                    View.VISIBLE
                )
                return false
            }
        }

        return true
    }

    /**
     * Resets the row to its placeholder. Only the ClearSessionTime action passes true so the view
     * model's seconds are cleared too; refreshes from updateSessionTimeView leave the view model
     * untouched.
     */
    private fun clearSessionTime(updateViewModel: Boolean = false) {
        binding.formData?.coachingFormData?.reviewDuration = null
        binding.formFooter.tvSessionTime.text =
            requireContext().getText(R.string.enter_session_time)
        binding.formFooter.tvSessionTime.setVisibleOrGone(true)
        binding.formFooter.ivTime.setVisibleOrGone(true)
        binding.formFooter.ivClearSessionTime.visibility = View.GONE
        if (updateViewModel) {
            viewModel.setSessionSeconds(null)
        }
    }

    /**
     * Taps on the session time text or icon open the picker only in edit mode. The picker starts
     * from the stored duration, or from ReviewDuration(0) when none is stored. Picked values whose
     * seconds are below 60 raise a toast and are dropped; the rest go to setSessionSeconds.
     */
    private fun observeSessionTimeInput() {
        binding.formFooter.tvSessionTime.clicks()
            .mergeWith(binding.formFooter.ivTime.clicks())
            .filter {
                viewModel.formData?.formData?.isEditMode(
                    viewModel.isEditable,
                    viewModel.userContext.learnerId
                ) == true
            }
            .flatMap {
                val duration = ReviewDuration(viewModel.formData?.coachingFormData?.reviewDuration ?: 0)
                showSessionTimePicker(duration.hour, duration.minute)
            }
            .map { calendar -> toReviewDuration(calendar).toSeconds() }
            .doOnNext { reviewerDuration ->
                if (reviewerDuration < 60) {
                    Toast.makeText(
                        context,
                        getString(R.string.minimum_session_time_warn),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .filter { it >= 60 }
            .subscribe {
                viewModel.setSessionSeconds(it.toLong())
            }
            .addTo(compositeDisposable)
    }

    /**
     * Restores the upload placeholder text and grey colour, hides the clear icon, then clears the
     * file in the view model.
     */
    private fun clearSupportingFile() {
        binding.formFooter.uploadSupportingFileClearIv.setVisibleOrGone(false)
        binding.formFooter.uploadSupportingFileTitleTv.setText(R.string.upload_supporting_file)
        binding.formFooter.uploadSupportingFileTitleTv
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_grey
                )
            )
        viewModel.clearSupportingFile()
    }

    /**
     * After confirmation, if the submission view is visible at that moment, editing is turned off
     * before the parameters are reset.
     */
    private fun resetAllParameters() {
        BaseFormBottomFragment.newConfirmationInstance(
            requireContext(),
            R.string.cancel,
            R.string.confirm,
            R.string.reset_parameters,
            confirmButtonText = getString(R.string.confirm_action)
        ).apply {
            show(childFragmentManager, "confirm")
            eventSubject
                .map { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
                .filter { it }
                .subscribe(
                    {
                        val isVisible =
                            submissionBottomBinding?.reviewActionsLayout?.submissionView?.visibility == View.VISIBLE
                        if (isVisible) {
                            viewModel.isEditable = false
                        }
                        viewModel.resetAllParameters()
                    },
                    {
                        Timber.e(it)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Refreshes the session time row. Row visibility first follows showSessionTime for the current
     * mode, and the required label is hidden on every refresh. Editable means edit mode plus
     * isOfflineReviewed explicitly false, so a null value counts as not editable.
     */
    private fun updateSessionTimeView(data: SubmissionReviewModelState) {
        val coachingFormData = data.coachingFormData ?: return
        val formData = data.formData ?: return
        val reviewDuration = coachingFormData.reviewDuration

        binding.formFooter.sessionTimeView.setVisibility(
            formData.showSessionTime(
                formData.getFormModeFor(
                    viewModel.isEditable,
                    viewModel.userContext.learnerId
                )
            ).toVisibilityOrGone
        )
        val isEditable =
            formData.isEditMode(viewModel.isEditable, viewModel.userContext.learnerId) &&
                viewModel.formData?.formData?.isOfflineReviewed?.not() == true

        binding.formFooter.sessionTimeRequired.visibility = View.GONE
        when {
            isEditable -> {
                // Editable with a stored non-zero duration shows the text; with null or zero it
                // shows the placeholder without touching the view model.
                if (reviewDuration != null && reviewDuration != 0) {
                    showSessionTimeText(reviewDuration, isEditable)
                } else {
                    clearSessionTime()
                }
            }

            // Read-only with a positive duration forces the row visible, overriding
            // showSessionTime, and hides the clear icon; read-only without a duration hides the
            // row.
            coachingFormData.reviewDuration != null && coachingFormData.reviewDuration!! > 0 -> {
                binding.formFooter.tvSessionTime.text =
                    coachingMissionFormFragmentHelper?.formatDuration(
                        WeakReference(requireContext()),
                        coachingFormData.reviewDuration!!
                    )
                binding.formFooter.sessionTimeView.setVisibleOrGone(true)
                binding.formFooter.ivClearSessionTime.setVisibleOrGone(false)
            }

            else -> {
                binding.formFooter.sessionTimeView.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Returns the device's online status.
     */
    override fun isOfflineAvailable(): Boolean
        = NetworkStatus.isOnline(requireContext())

    /**
     * Wires the supporting-file upload, clear and preview taps, the session time, dropdown and
     * populate-previous inputs, and the tab-type updates. Form item events are de-duplicated, and
     * each SAVE_EVAL_PARAM is saved through the view model; when it asks for an item change, focus
     * and keyboard are cleared first.
     */
    override fun onViewBound() {
        super.onViewBound()
        observeFileUpload(
            binding.formFooter.uploadSupportingFileTitleTv,
            binding.formFooter.uploadSupportingFileIv
        )
        observeFileClear(
            binding.formFooter.uploadSupportingFileTitleTv,
            binding.formFooter.uploadSupportingFileClearIv
        )
        observeFilePreview(
            binding.formFooter.uploadSupportingFileTitleTv,
            binding.formFooter.uploadSupportingFileClearIv
        )
        observeSessionTimeInput()
        observeFormState()
        observeSessionDropdown()
        observePopulatePrevious()
        subscribeToViewModelUpdates()
        formView?.formItemEventSubject
            ?.distinctUntilChanged()
            ?.observeOnMainThread()
            ?.subscribe { event ->
                if (event is FormItemAdapter.FormEvent.SAVE_EVAL_PARAM) {
                    if (event.notifyItemChange) {
                        requireActivity().clearActivityFocus()
                        context?.hideKeyboardFromView(requireView())
                    }
                    viewModel.saveEvalParamChanges(event.evalParamId, event.item)
                }
            }
            ?.addTo(compositeDisposable)
    }

    /**
     * Routes the mapped button of the success dialog; CANCEL only logs.
     */
    fun handleSubmissionEvent(event: BaseFormBottomFragment.SessionAction) {
        when (event) {
            BaseFormBottomFragment.SessionAction.CANCEL -> Timber.d("Do nothing")
            BaseFormBottomFragment.SessionAction.GO_TO_SERIES -> openSeriesPage()
            BaseFormBottomFragment.SessionAction.GO_TO_NEXT_MODULE -> navigateToNextModule(viewModel.nextEntityId)
            else -> {}
        }
    }

    override fun getTrackingPageData(): Map<String, String>
        = emptyMap()

    /**
     * Disposes the fragment-lifetime disposables used by the supporting-file views.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Removes the form view and the bars before super.onDestroyView, then clears loadingState so
     * the next view's collectors skip the old state until a new non-null state is written.
     */
    override fun onDestroyView() {
        binding.formContainer.removeAllViews()
        formView = null
        // The bars this view put into the shared root go with it.
        listOf(learnerSubmissionBinding, selfReviewButtonBinding, submissionBottomBinding).forEach {
            it?.root?.let { bar -> (bar.parent as? android.view.ViewGroup)?.removeView(bar) }
        }
        learnerSubmissionBinding = null
        selfReviewButtonBinding = null
        submissionBottomBinding = null
        super.onDestroyView()
        viewModel.loadingState.value = null
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Binds the navigator to the view model's navigation stream and starts routing detailsState
     * actions; both are undone in onStop.
     */
    override fun onStart() {
        super.onStart()
        navigator.bind(this, viewModel.navigationSubject)
        observeSessionDetailsEvents()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the bind in onStart.
        navigator.unbind()
        // Clearing the value before removing observers stops the last action from being delivered
        // again to the observer registered on the next onStart.
        viewModel.detailsState.value = null
        viewModel.detailsState.removeObservers(viewLifecycleOwner)
    }

    /**
     * retryLoad runs each time the view reaches STARTED, so the form reloads after every return to
     * the foreground. The form view and bars are set up after that job is launched, and the agenda
     * web view gets a client for its links.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.retryLoad()
        }
        setupFormView()
        attachLearnerSubmissionView()
        attachSubmissionBottomView()
        attachSelfReviewButton()
        binding.agendaWebview.setWebViewClient(ExternalLinkWebViewClient())
        binding.isSelfReview = viewModel.isSelfReviewForm
    }



    /**
     * Resolves the owner lazily on each call and returns that owner's ViewModelStore.
     */
    class CoachingViewModelStoreProvider(
        private val ownerProducer: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    // Builds the factory for the view model shared with the parent fragment.
    class CoachingViewModelFactoryProvider(
        private val hostFragment: Fragment,
        private val reviewFragment: CoachingLearnerReviewFragment
    ) : Function0<ViewModelProvider.Factory> {
        /**
         * Uses the review fragment's own view model factory, scoped to the host's parent fragment
         * but built with the host's arguments, or Bundle.EMPTY when it has none.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val viewModelFactory = reviewFragment.viewModelFactory
            return FragmentViewModelFactory(
                viewModelFactory,
                hostFragment.requireParentFragment(),
                hostFragment.arguments ?: Bundle.EMPTY
            )
        }
    }

    /**
     * True only for a second-button click, as in the confirm filters used by the dialogs above.
     */
    object BottomSheetSecondButtonPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override fun invoke(bottomSheetEvent: BaseFormBottomFragment.ButtonEvent): Boolean = bottomSheetEvent == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED

    }

    /**
     * Passes a confirmation flag through unchanged, for use as a filter on mapped confirm results.
     */
    object ConfirmationIdentity : (Boolean) -> Boolean {
        override fun invoke(confirmed: Boolean): Boolean = confirmed

    }

    /**
     * Passes any error to handleThrowable.
     */
    object ThrowableHandlerFirst : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleThrowable(throwable)

        }

    }

    /**
     * Does the same as ThrowableHandlerFirst: the error goes to handleThrowable.
     */
    object ThrowableHandlerSecond : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleThrowable(throwable)
        }
    }

    /**
     * Same test as BottomSheetSecondButtonPredicate.
     */
    object SecondButtonEventPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override fun invoke(event: BaseFormBottomFragment.ButtonEvent): Boolean = event == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED

    }

    /**
     * Same test as BottomSheetSecondButtonPredicate.
     */
    object SecondButtonClickPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override fun invoke(event: BaseFormBottomFragment.ButtonEvent): Boolean = event == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED

    }

    /**
     * True only for FillState.FILLED, matching the filter in submitReview.
     */
    object FilledStatePredicate : (FillState) -> Boolean {
        override fun invoke(it: FillState): Boolean = it == FillState.FILLED

    }

    /**
     * True only for APPROVE, matching the approval filter in observeLearnerEvents.
     */
    object ApproveEventPredicate : (ReviewDecision) -> Boolean {
        override fun invoke(event: ReviewDecision): Boolean = event == ReviewDecision.APPROVE

    }

    /**
     * True only for DISAPPROVE, matching the disapproval filter in observeLearnerEvents.
     */
    object DisapproveEventPredicate : (ReviewDecision) -> Boolean {
        override fun invoke(event: ReviewDecision): Boolean = event == ReviewDecision.DISAPPROVE

    }

    companion object
}
