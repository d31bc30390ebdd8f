/*
 * Drives the review screen for one coaching session: it renders the evaluation form, session time,
 * agenda and supporting files, and shows dialogs for submitting, closing and rescheduling. Model
 * states flow from the view model's StateFlow through onModelStateChanged, bindSections and
 * updateActionButtons. User actions leave through Rx click streams that call view-model methods,
 * and view-model events come back as ReviewAction values on activityDetailsLiveData, which
 * observeViewModels dispatches. The action bar is a separate binding placed in the root view
 * provider's secondaryFrame, so onViewCreated must inflate it before onViewBound wires
 * subscriptions, and onDestroyView detaches it. Connectivity is read live from NetworkStatus on
 * each decision, not cached.
 */
package com.caltavik.android.reviewer.coaching.session.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.modules.webview.loadBase64Html
import com.caltavik.android.parser.dwo.coaching.session.ReviewDuration
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.widgets.form.FormView
import com.caltavik.coaching.reviewer.R
import com.caltavik.coaching.base.R as BaseR
import com.caltavik.core.ui.R as CoreR
import com.caltavik.evaluationform.R as EvaluationFormR
import com.caltavik.review.R as ReviewR
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.canEditReview
import com.caltavik.felix.beans.enity.form.canFilterFormSections
import com.caltavik.felix.beans.enity.form.canPopulateScoreFromPreviourSession
import com.caltavik.felix.beans.enity.form.canResetForm
import com.caltavik.felix.beans.enity.form.canScheduleSession
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.hasOlderSubmissions
import com.caltavik.felix.beans.enity.form.isEditReviewInProgress
import com.caltavik.felix.beans.enity.form.isReviewed
import com.caltavik.felix.beans.enity.form.isSessionTimeCompulsory
import com.caltavik.felix.beans.enity.form.showReviewActions
import com.caltavik.felix.beans.enity.form.showSessionTime
import com.caltavik.felix.beans.enity.form.unfilledMandatoryParams

import io.reactivex.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference
import java.util.Calendar

import app.coaching.review4.BaseFormBottomFragment
import coaching.databinding.CoachingSessionReviewBinding
import coaching.databinding.CoachingSubmissionSessionReviewBottomBinding
import coaching.databinding.SuccessfulReviewBinding
import fragment.showErrorToast
import app.coaching.evalform.FormItemAdapter
import reviewer.submission.ReviewDocsPreview
import reviewer.submission.ReviewNavigationHandler
import reviewer.submission.SubmissionFileUploader
import activity.clearActivityFocus
import app.util2.ResourceProvider
import app.util2.NetworkStatus
import app.review.binding.FormReviewBinding
import coaching.navigation.FrameLayoutHolder
import app.coaching.form2.FillState
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.isEditMode
import formstate.isOfflineReviewed
import app.reviewer.di.applySchedulers
import app.reviewer.di.observeOnMain
import app.reviewer.di.onMainThread
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.throttleFirst
import app.session.AppSessionStore
import app.review.offline.BaseSubmissionDetailFragment
import timepicker.TimePickerFragment
import coaching.upload.UploadManager
import app.util.HtmlUtils
import app.util.FormDataUtils.applyPositions
import utils.handleError
import app.util.hideKeyboardFromView
import app.util.setVisibleOrGone
import app.util.toVisibilityOrGone
import app.webview.ExternalLinkWebViewClient
import viewmodel2.FragmentViewModelFactory

/**
 * Form detail screen for coaching session.
 */
internal class CoachingSubmissionSessionReviewFragment(
    var viewModelFactory: CoachingSubmissionSessionReviewViewModel.ViewModelFactory,
    var parentViewModelFactory: CoachingSubmissionReviewViewModel.ViewModelFactory,
    private val navigator: ReviewNavigationHandler,
    override var userContext: AppSessionStore,
    private var resourceHelper: ResourceProvider,
    override var uploadManagerImpl: UploadManager,
    private val coachingSubmissionReviewRootViewProvider: FrameLayoutHolder,
    val coachingMissionFormFragmentHelper: ReviewDocsPreview,
    override val missionFormFragmentHelper: SubmissionFileUploader
) : BaseSubmissionDetailFragment<CoachingSessionReviewBinding, CoachingSubmissionSessionReviewViewModel>(
    R.layout.coaching_submission_session_review_fragment,
    userContext,
    uploadManagerImpl,
    coachingMissionFormFragmentHelper,
    missionFormFragmentHelper
) {

    /**
     * Inflated into the provider's secondaryFrame rather than this fragment's layout. It is null
     * before ensureOverlayInflated and after onDestroyView, so every access uses a safe call and
     * does nothing when it is absent.
     */
    private var bottomBinding: CoachingSubmissionSessionReviewBottomBinding? = null

    /**
     * Created in onViewCreated and cleared in onDestroyView; bindSections, submitReview and
     * enableEditing skip it while it is null.
     */
    private var formView: FormView? = null

    /**
     * Scoped to this fragment; the factory gets the fragment arguments, or an empty Bundle when
     * there are none.
     */
    override val viewModel: CoachingSubmissionSessionReviewViewModel by viewModels(
        ownerProducer = { this }, factoryProducer = { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }
    )

    /**
     * Its owner comes from ParentFragmentOwnerProvider(this) rather than this fragment, and it
     * receives the same arguments bundle as the child view model.
     */
    val parentViewModel: CoachingSubmissionReviewViewModel by viewModels(
        ownerProducer = ParentFragmentOwnerProvider(this), factoryProducer = { FragmentViewModelFactory(parentViewModelFactory, this, arguments ?: Bundle.EMPTY) }
    )

    /**
     * Returns NetworkStatus.isOnline, so true means online; the dialogs below switch to their
     * offline texts when it is false. It is recomputed on every read and needs an attached
     * context. The JvmName renames the getter so it does not clash on the JVM with the
     * isOfflineAvailable() override.
     */
    @get:JvmName("offlineAvailable")
    val isOfflineAvailable: Boolean
        get() = NetworkStatus.isOnline(requireContext())

    /**
     * Satisfies the base class by delegating to the live connectivity property.
     */
    override fun isOfflineAvailable() = isOfflineAvailable

    /**
     * Reads the hour-of-day, minute and second fields, so a picked 01:30 with zero seconds becomes
     * ReviewDuration(1, 30, 0).
     */
    private fun Calendar.toReviewDuration() =
        ReviewDuration(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), get(Calendar.SECOND))

    /**
     * Reached through the ShowSubmittedDialog action. The double-bang throws when the model state,
     * its formData or the session type is null.
     */
    private fun showSubmissionDialog() {
        val coachingSessionsType = viewModel.getModelState()?.formData?.coachingSessionsType!!
        // The reviewer text is the first non-blank of learnerName, username and learnerEmail,
        // tried in that order.
        val reviewer = HtmlUtils.firstNonBlank(
            viewModel.getModelState()?.formData?.learnerName,
            viewModel.getModelState()?.formData?.username,
            viewModel.getModelState()?.formData?.learnerEmail
        )
        val learnerEntityName = viewModel.getModelState()?.formData?.entityName
        val formSubmitDialog = buildSessionDialog(coachingSessionsType)
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val successView = SuccessfulReviewBinding.inflate(inflater)
        successView.message = reviewer
        successView.executePendingBindings()
        // SINGLE sessions get a fixed title; every other type interpolates the reviewer text into
        // the title.
        successView.titleView.text =
            if (coachingSessionsType == CoachingSessionType.SINGLE) getString(R.string.succesful_review_detail_text_single) else getString(
                R.string.succesful_review_detail_text,
                reviewer
            )
        // Runs after the online texts are set, so when offline both the detail and the title are
        // replaced, with the title carrying the entity name and the reviewer.
        if (!isOfflineAvailable){
            successView.detailView.text = getString(ReviewR.string.review_submitted_successfully_offline)
            successView.titleView.text = getString(R.string.succesful_review_detail_text_offline,learnerEntityName,reviewer)
        }
        // The dialog is shown first and its content view is set afterwards;
        // showSessionClosedContent and showReviewSuccessDialog use the same order.
        formSubmitDialog.show(childFragmentManager, BaseFormBottomFragment.TAG)
        formSubmitDialog.setContentView(successView.root)
        // Raw button events are mapped through mapSessionEvent with the session type. When
        // offline, a SCHEDULE_NEXT_SESSION result only dismisses the dialog; every other result
        // goes to handleSessionEvent.
        formSubmitDialog.buttonEvents
            .map { event -> viewModel.mapSessionEvent(event, coachingSessionsType) }
            .map { event -> event }
            .applySchedulers()
            .handleError(requireContext())
            .subscribe { event ->
                if (!isOfflineAvailable && event == BaseFormBottomFragment.SessionAction.SCHEDULE_NEXT_SESSION) {
                    formSubmitDialog.dismiss()
                } else {
                    viewModel.handleSessionEvent(event)
                }
            }
            .addTo(disposables)
    }

    /**
     * Online SINGLE sessions get "go to reviews" plus cancel, and other online sessions get "go to
     * reviews" plus schedule-next-session. Offline, both button texts are empty and singleButton
     * is set, which leaves only the footer text.
     */
    private fun buildSessionDialog(coachingSessionsType: CoachingSessionType) = BaseFormBottomFragment.newInstance(
        primaryButtonText = if (isOfflineAvailable) R.string.got_to_reviews else CoreR.string.empty,
        secondaryButtonText = when {
            !isOfflineAvailable -> CoreR.string.empty
            coachingSessionsType == CoachingSessionType.SINGLE -> CoreR.string.cancel
            else -> R.string.schedule_next_session
        },
        singleButton = !isOfflineAvailable,
        footerTextRes = R.string.got_to_reviews
    )

    /**
     * Each call creates and shows a fresh picker prefilled with hr and min, which may be null. The
     * caller flatMaps over the returned subject, so each tap opens its own picker.
     */
    private fun showSessionTimePicker(hr: Int?, min: Int?): Observable<Calendar> {
        val timePickerFrag = TimePickerFragment(hr, min, BaseR.string.enter_session_time)
        timePickerFrag.show(childFragmentManager, "")
        return timePickerFrag.getTimeSubject()
    }

    /**
     * A Refresh from the parent refetches activity details. The child's actions drive the UI;
     * ClearSessionTime passes true so the stored time is also cleared. Actions without a branch
     * here fall to the else branch.
     */
    private fun observeViewModels() {
        parentViewModel.getViewState().observe(viewLifecycleOwner) {
            if (it is ReviewAction.Refresh) {
                viewModel.fetchActivityDetails()
            }
        }
        viewModel.activityDetailsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                ReviewAction.ClearSupportingFile -> clearUploadedFile()
                ReviewAction.ClearSessionTime -> clearSessionTime(true)
                ReviewAction.SubmitReview -> submitReview()
                ReviewAction.ResetParameters -> resetAllParams()
                ReviewAction.EditReview -> {
                    viewModel.trackEditReviewClicked(getTrackingPageName())
                    enableEditing()
                }
                ReviewAction.ShowResetButton -> setEditButtonVisible(true)
                is ReviewAction.ShowError -> showErrorToast(action.error)
                ReviewAction.SessionClosed -> showClosingDialog()
                ReviewAction.ShowSubmittedDialog -> showSubmissionDialog()
                else -> Unit
            }
        }
    }

    /**
     * Clears activity focus and form filters before counting. It returns without doing anything
     * when felixFormData is absent. The count of unfilled mandatory parameters depends on the form
     * mode derived from editability and the learner id.
     */
    private fun submitReview() {
        activity?.clearActivityFocus()

        formView?.clearFilters()
        val formData = viewModel.getModelState()?.felixFormData ?: return
        val mandatoryParamsIssue =
            formData.unfilledMandatoryParams(formData.getFormModeFor(viewModel.isEditable, viewModel.userContext.learnerId))

        // A missing mandatory session time counts as one more unfilled parameter
        val total =
            if (formData.isSessionTimeCompulsory() && isSessionTimeValid().not()) mandatoryParamsIssue + 1 else mandatoryParamsIssue

        // Emits exactly one FillState and never completes. For example, 2 unfilled parameters plus
        // a compulsory but missing session time give total 3; the tooltip shows 3 and the filter
        // stops the chain. At 0 the confirmation dialog opens, and only its second button submits,
        // passing the connectivity at click time.
        Observable.create<FillState> {
            when (total) {
                0 -> it.onNext(FillState.FILLED)
                else -> it.onNext(FillState.UNFILLED)
            }
        }.map {
            if (it == FillState.UNFILLED)
                showMandatoryFieldTooltip(total)
            it
        }.filter { it == FillState.FILLED }.flatMap {
            buildSubmitResultStream(requireContext(), childFragmentManager, formData)
        }.filter { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
            .subscribe {
                viewModel.trackSubmitReviewClicked(getTrackingPageName())
                viewModel.submitReview(NetworkStatus.isOnline(requireContext()))
            }
            .addTo(disposables)
    }

    /**
     * Shows the count in the bar, then hides it after 1.5 s. The coroutine uses the fragment's
     * lifecycleScope with the view model's exception handler, and the hide does nothing if the bar
     * was released in the meantime.
     */
    private fun showMandatoryFieldTooltip(count: Int) {
        bottomBinding?.mandatoryErrorTv?.setVisibleOrGone(true)
        bottomBinding?.mandatoryErrorTv?.text =
            String.format(getString(ReviewR.string.mandatory_params_error), count)
        lifecycleScope.launch(Dispatchers.Main + viewModel.exceptionHandler) {
            delay(1500L)
            bottomBinding?.mandatoryErrorTv?.setVisibleOrGone(false)
        }
    }

    /**
     * Toggles the offline note inside the edit actions, not a submit layout.
     */
    private fun setSubmitLayoutVisible(visible: Boolean) {
        bottomBinding?.editActions?.offlineNote?.visibility = visible.toVisibilityOrGone()
    }

    /**
     * Toggles the whole actions container; updateReviewActions drives it.
     */
    private fun setReviewActionsVisible(visible: Boolean) {
        bottomBinding?.actionsLayout?.visibility = visible.toVisibilityOrGone()
    }

    /**
     * Toggles the cancel-edit layout inside the submit actions.
     */
    private fun setFooterVisible(visible: Boolean) {
        bottomBinding?.submitActions?.cancelEditLayout?.visibility = visible.toVisibilityOrGone()
    }

    /**
     * Toggles the edit layout inside the edit actions.
     */
    private fun setPrimaryButtonVisible(visible: Boolean) {
        bottomBinding?.editActions?.editLayout?.visibility = visible.toVisibilityOrGone()
    }

    /**
     * Toggles the reset layout inside the submit actions; the ShowResetButton action also calls
     * it.
     */
    private fun setEditButtonVisible(visible: Boolean) {
        bottomBinding?.submitActions?.resetLayout?.visibility = visible.toVisibilityOrGone()
    }

    /**
     * Toggles the submit layout inside the submit actions.
     */
    private fun setActions(visible: Boolean) {
        bottomBinding?.submitActions?.submitLayout?.visibility = visible.toVisibilityOrGone()
    }

    /**
     * distinctUntilChanged skips rebinding for a state equal to the previous one, and
     * launchWhenStarted pauses collection while the view is below STARTED and cancels it with the
     * view lifecycle. Buttons are updated last, after fields and sections are bound.
     */
    private fun observeModelState() {
        val modelStates = viewModel.modelStateFlow.filterNotNull().distinctUntilChanged()
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            modelStates.collect { state ->
                onModelStateChanged(state)
                bindSections(state.sections)
                updateActionButtons()
            }
        }
    }

    /**
     * Pushes each bottom action state into the bar binding; errors are swallowed by the empty
     * handler.
     */
    private fun subscribeUpdates() {
        parentViewModel.bottomActions.subscribe({ state ->
            bottomBinding?.actionsState = state
        }, { })
            .addTo(disposables)
    }

    /**
     * Binds fields, supporting files, session time and the older-submissions dropdown; a null
     * state changes nothing. Supporting files are tied to compositeDisposable, which onDestroy
     * disposes.
     */
    private fun onModelStateChanged(state: SubmissionReviewModelState?) {
        if (state != null) {
            bindModelState(state)
            bindSupportingFiles(
                compositeDisposable,
                state,
                viewBinding.formFooter.uploadSupportingFileView,
                viewBinding.formFooter.uploadSupportingFileTitleTv,
                viewBinding.formFooter.uploadSupportingFileClearIv,
                viewBinding.formFooter.previewFileView,
                viewBinding.formFooter.previewFileViewTv
            )
            updateSessionTimeView(state)
            state.felixFormData?.let { updateSessionDropdown(it) }
        }
    }

    /**
     * The title switches to the edit-submission text when the view model is editable; the stream
     * is whatever showReviewSuccessDialog returns.
     */
    private fun buildSubmitResultStream(
        context: Context, childFragmentManager: FragmentManager, evaluationData: FormData
    ): Observable<BaseFormBottomFragment.ButtonEvent>? = showReviewSuccessDialog(
        if (viewModel.isEditable) ReviewR.string.coaching_form_edit_submission_title else ReviewR.string.coaching_form_submission_title,
        context, childFragmentManager, evaluationData, viewModel.isEditable
    )

    /**
     * Does nothing when offline for a review that was already saved offline. Otherwise it sets the
     * editable flag and forces coachingFormData editable, enables every form item, swaps the edit
     * layout for the submit layout and refreshes the session time. The refresh uses a double-bang
     * and throws when there is no state. It then shows the upload view and the first review doc's
     * title, with the clear icon offered only in edit mode.
     */
    private fun enableEditing() {
        if (!NetworkStatus.isOnline(requireContext()) && viewModel.getModelState()?.felixFormData?.isOfflineReviewed == true) {
            return
        }
        viewModel.setEditable(true)
        viewBinding.editing = viewModel.isEditable
        viewModel.getModelState()?.coachingFormData?.forceEditable = true
        formView?.enableAllItems()
        viewBinding.viewFormResultLayout.formResultLL.setVisibleOrGone(false)
        bottomBinding?.editActions?.editLayout?.setVisibleOrGone(false)
        bottomBinding?.submitActions?.submitLayout?.setVisibleOrGone(true)
        updateSessionTimeView(viewModel.getModelState()!!)
        viewBinding.executePendingBindings()
        viewBinding.formFooter.uploadSupportingFileView.setVisibleOrGone(true)
        viewBinding.formFooter.previewFileView.setVisibleOrGone(false)
        viewModel.getModelState()?.reviewDocs?.takeIf { it.isNotEmpty() }?.let {
            missionFormFragmentHelper.showUploadedFile(
                it[0].title,
                WeakReference(viewBinding.formFooter.uploadSupportingFileTitleTv),
                WeakReference(viewBinding.formFooter.uploadSupportingFileClearIv),
                viewModel.getModelState()?.felixFormData?.isEditMode(viewModel.isEditable, viewModel.userContext.learnerId) == true
            )
        }
        updateActionButtons()
    }

    /**
     * Binds the view model and formData into the action bar; it is called on every
     * updateReviewActions pass.
     */
    private fun bindReviewState() {
        bottomBinding?.setViewModel(viewModel)
        bottomBinding?.formData = viewModel.getModelState()?.formData
    }

    /**
     * The clear icon appears only when formData.showClearSession returns true for the given edit
     * mode; a missing formData hides it.
     */
    private fun showReviewDuration(duration: Int, isFormInEditMode: Boolean) {
        viewBinding.formFooter.tvSessionTime.text =
            coachingMissionFormFragmentHelper.formatDuration(WeakReference(requireContext()), duration)
        viewBinding.formFooter.ivClearSessionTime.visibility =
            if (viewModel.getModelState()?.formData?.showClearSession(isFormInEditMode) == true) View.VISIBLE else View.GONE
    }

    /**
     * Taps on the calendar icon and both date labels share one stream, and taps are dropped unless
     * the form allows scheduling for this learner. The map is used only for its side effect:
     * offline it posts NoNetwork, online it asks the view model to schedule.
     */
    private fun setupScheduleClick() {
        viewBinding.ivCalendar.clicks().mergeWith(viewBinding.scheduledOnDateTv.clicks())
            .mergeWith(viewBinding.scheduledOnTv.clicks()).filter {
                val data = viewModel.getModelState()?.felixFormData
                data != null && data.canScheduleSession(viewModel.userContext.learnerId)
            }.map {
                when (NetworkStatus.isOnline(requireContext())) {
                    false -> viewModel.activityDetailsLiveData.postValue(ReviewAction.NoNetwork)
                    true -> viewModel.scheduleNextSession()
                }
            }.subscribe()
            .addTo(disposables)
    }

    /**
     * Only taps on the state label are throttled; taps on the dropdown icon are merged in
     * unthrottled. When online, both refetch the activity details.
     */
    private fun openSessionsDropdown() {
        viewBinding.tvSesssionState.clicks().throttleFirst().mergeWith(viewBinding.ivSessionDropdown.clicks()).observeOnMain()
            .subscribe {
                when (NetworkStatus.isOnline(requireContext())) {
                    false -> viewModel.activityDetailsLiveData.postValue(ReviewAction.NoNetwork)
                    true -> viewModel.fetchActivityDetails()
                }
            }.addTo(disposables)
    }

    /**
     * Emits true only for the second button, so only that button calls
     * populateFromPreviousSession; other buttons and errors do nothing.
     */
    private fun showPopulateDialog() {
        val formDataBottomFragment = BaseFormBottomFragment.createInfoSheet(
            ctx = requireContext(),
            editTextHintRes = CoreR.string.cancel,
            titleRes = CoreR.string.confirm,
            bottomBarHelpTextRes = ReviewR.string.populate_from_previous_confirmation_title,
            confirmActionText = ""
        )
        formDataBottomFragment.show(childFragmentManager, "confirm")
        formDataBottomFragment.buttonEvents.map { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }.filter { it }
            .subscribe({ viewModel.populateFromPreviousSession() }, { })
            .addTo(disposables)
    }

    /**
     * Throttled taps post NoNetwork when offline, and otherwise open the confirmation sheet.
     */
    private fun setupPopulatePrevious() {
        viewBinding.btPopulatePrevious.clicks().throttleFirst().subscribe {
            when (NetworkStatus.isOnline(requireContext())) {
                false -> viewModel.activityDetailsLiveData.postValue(ReviewAction.NoNetwork)
                true -> showPopulateDialog()
            }
        }.addTo(disposables)

    }

    /**
     * Restores the prompt text and time icon and hides the clear icon. The stored duration is
     * saved as null only when clearBackend is true, as from the ClearSessionTime action;
     * updateSessionTimeView uses the default false.
     */
    private fun clearSessionTime(clearBackend: Boolean = false) {
        viewBinding.formFooter.tvSessionTime.text =
            requireContext().getText(R.string.enter_session_time_with_learner)
        viewBinding.formFooter.tvSessionTime.setVisibleOrGone(true)
        viewBinding.formFooter.ivTime.setVisibleOrGone(true)
        viewBinding.formFooter.ivClearSessionTime.visibility = View.GONE
        if (clearBackend) {
            viewModel.saveSessionTime(null)
        }
    }

    /**
     * Resets the title to the upload prompt in light grey, hides the clear icon, then asks the
     * view model to delete the documents.
     */
    private fun clearUploadedFile() {
        viewBinding.formFooter.uploadSupportingFileClearIv.setVisibleOrGone(false)
        viewBinding.formFooter.uploadSupportingFileTitleTv.setText(ReviewR.string.upload_supporting_file)
        viewBinding.formFooter.uploadSupportingFileTitleTv.setTextColor(ContextCompat.getColor(requireContext(), CoreR.color.light_grey))
        viewModel.deleteSupportingDocuments()
    }

    /**
     * After confirmation, it first leaves edit mode when the cancel-edit layout is visible, which
     * updateActionButtons shows only while an edit is in progress, and then clears the self-review
     * tab. A false emission from other buttons is ignored.
     */
    private fun resetAllParams() {
        val formDataBottomFragment = BaseFormBottomFragment.createInfoSheet(
            ctx = requireContext(),
            editTextHintRes = CoreR.string.cancel,
            titleRes = CoreR.string.confirm,
            bottomBarHelpTextRes = CoreR.string.reset_parameters,
            confirmActionText = getString(CoreR.string.confirm_action)
        )
        formDataBottomFragment.show(childFragmentManager, "confirm")
        formDataBottomFragment.buttonEvents.map { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }.subscribe({ confirmed ->
            if (confirmed) {
                if (bottomBinding?.submitActions?.cancelEditLayout?.visibility == View.VISIBLE) {
                    viewModel.setEditable(false)
                }
                viewModel.clearSelfReviewTab()
            }
        }, { }).addTo(disposables)

    }

    /**
     * Returns when the provider has no secondaryFrame or the bar already exists, so repeated calls
     * add at most one bar per view. The binding is inflated with attachToRoot false and then added
     * explicitly.
     */
    private fun ensureOverlayInflated() {
        val container = coachingSubmissionReviewRootViewProvider.secondaryFrame ?: return
        if (bottomBinding != null) return

        val inflater = LayoutInflater.from(requireContext())
        val binding = CoachingSubmissionSessionReviewBottomBinding.inflate(
            inflater, container, false
        )
        bottomBinding = binding
        container.addView(binding.root)
    }

    /**
     * Returns when felixFormData is absent or the list is empty, and throws through the
     * double-bang when coachingFormData is null. Each section gets the current edit mode before
     * positions are applied. The read-only flag passed to setData is true when the form is not in
     * edit mode and is reviewed. The agenda falls back to empty HTML when there is none, and a
     * closed entity hides the edit layout.
     */
    private fun bindSections(list: List<SectionVo>) {
        val data = viewModel.getModelState()?.felixFormData ?: return
        if (list.isEmpty()) return

        val formData = viewModel.getModelState()?.coachingFormData!!

        val isFormInEditMode = data.isEditMode(viewModel.isEditable, viewModel.userContext.learnerId)
        list.forEach { it.isItemEditable = isFormInEditMode }
        applyPositions(list)

        formView?.let { fv ->
            fv.setData(
                list.toMutableList(),
                data.canFilterFormSections(viewModel.userContext.learnerId),
                isFormInEditMode.not() && data.isReviewed(),
                CoachingAnalyticsData(formData, getTrackingPageName()),
                (viewModel.getModelState()?.isMission == true) || isFormInEditMode.not()
            )
        }
        viewBinding.agendaWebview.loadBase64Html(
            HtmlUtils.buildHtml(
                data.reviewerLearnerSummary?.agenda ?: ""
            )
        )
        viewBinding.btPopulatePrevious.visibility =
            data.canPopulateScoreFromPreviourSession(viewModel.userContext.learnerId).toVisibilityOrGone()

        if (formData.entityState?.isClosed() == true) {
            setPrimaryButtonVisible(false)
        }
    }

    /**
     * The dropdown icon is shown only when older submissions exist.
     */
    private fun updateSessionDropdown(formData: FormData) {
        viewBinding.ivSessionDropdown.setVisibleOrGone(formData.hasOlderSubmissions())
    }

    /**
     * Stops after updateReviewActions hides everything. Learner approval hides all four layouts.
     * An unreviewed, non-offline form shows submit, and shows reset only when canResetForm passes.
     * An editable, unfrozen review shows submit and cancel-edit while an edit is in progress;
     * otherwise it shows the edit layout, plus the offline note when the review was saved offline
     * and the device is offline. In the remaining case only reset and cancel-edit are hidden, and
     * the other layouts keep their last visibility.
     */
    private fun updateActionButtons() {
        val viewStateData = viewModel.getModelState() ?: return
        val formData = viewStateData.felixFormData ?: return
        val showActions = updateReviewActions(formData)
        if (!showActions) {
            return
        }
        val learnerApproval = formData.reviewerLearnerSummary?.learnerApproval
        if (learnerApproval?.approved == true) {
            setActions(false)
            setEditButtonVisible(false)
            setFooterVisible(false)
            setPrimaryButtonVisible(false)
            return
        }

        val isOfflineSubmission = viewModel.getModelState()?.felixFormData?.isOfflineReviewed == true
        val shouldMakeUnEditable = isOfflineSubmission && !NetworkStatus.isOnline(requireContext())

        when {
            !formData.isReviewed() && !isOfflineSubmission -> {
                setActions(true)
                setPrimaryButtonVisible(false)

                if (formData.canResetForm(formData.getFormModeFor(viewModel.isEditable, viewModel.userContext.learnerId))) {
                    setEditButtonVisible(true)
                    setFooterVisible(false)
                } else {
                    setEditButtonVisible(false)
                    setFooterVisible(false)
                }
            }

            formData.canEditReview() && formData.entityLearnerSummary?.freeze != true -> {
                when {
                    formData.isEditReviewInProgress(viewModel.isEditable) -> {
                        setActions(true)
                        setFooterVisible(true)
                        setEditButtonVisible(false)
                        setPrimaryButtonVisible(false)
                    }

                    else -> {
                        setActions(false)
                        setEditButtonVisible(false)
                        setFooterVisible(false)
                        setPrimaryButtonVisible(true)
                        setSubmitLayoutVisible(shouldMakeUnEditable)
                    }
                }
            }

            else -> {
                setEditButtonVisible(false)
                setFooterVisible(false)
            }
        }
    }

    /**
     * Base visibility comes from showSessionTime for the current form mode, and later steps may
     * override it. Edit mode also requires isOfflineReviewed to be exactly false. In edit mode a
     * non-zero duration is shown, while null or 0 resets to the prompt. Outside edit mode a
     * positive duration is shown without the clear icon, while 0 or null hides the whole
     * session-time view.
     */
    private fun updateSessionTimeView(formViewState: SubmissionReviewModelState) {
        val formData = formViewState.formData ?: return
        val data = formViewState.felixFormData ?: return
        val mndaSessionTime = formData.reviewDuration

        viewBinding.formFooter.sessionTimeView.visibility =
            data.showSessionTime(data.getFormModeFor(viewModel.isEditable, viewModel.userContext.learnerId)).toVisibilityOrGone()
        viewBinding.formFooter.sessionTimeError.visibility = View.GONE

        val isFormInEditMode = data.isEditMode(viewModel.isEditable, viewModel.userContext.learnerId) &&
            viewModel.getModelState()?.felixFormData?.isOfflineReviewed == false

        if (isFormInEditMode) {
            if (mndaSessionTime != null && mndaSessionTime != 0) {
                showReviewDuration(mndaSessionTime, isFormInEditMode)
            } else {
                clearSessionTime()
            }
        } else {
            if (formData.reviewDuration != null && formData.reviewDuration!! > 0) {
                viewBinding.formFooter.tvSessionTime.text = coachingMissionFormFragmentHelper.formatDuration(
                    WeakReference(requireContext()), formData.reviewDuration!!
                )
                viewBinding.formFooter.sessionTimeView.setVisibleOrGone(true)
                viewBinding.formFooter.ivClearSessionTime.setVisibleOrGone(false)
                return
            }
            viewBinding.formFooter.sessionTimeView.setVisibleOrGone(false)
        }
    }

    /**
     * Fills the content with entity and learner names and chooses the title by connectivity, then
     * shows the dialog before attaching the content.
     */
    private fun showSessionClosedContent(dialog: BaseFormBottomFragment) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = SuccessfulReviewBinding.inflate(inflater)
        binding.entityName = viewModel.getEntityName()
        binding.learnerName = viewModel.getLearnerName()
        if (isOfflineAvailable) {
            binding.titleTv.text = getString(CoreR.string.review_submitted_successfully)
        } else {
            binding.titleTv.text = getString(ReviewR.string.review_submitted_successfully_offline)
        }
        binding.executePendingBindings()
        dialog.show(childFragmentManager, BaseFormBottomFragment.TAG)
        dialog.setContentView(binding.root)
    }

    /**
     * Updates the main binding from the state; bar formData is updated only when the state has
     * formData, and the bar keeps its previous value otherwise.
     */
    private fun bindModelState(state: SubmissionReviewModelState) {
        viewBinding.modelState = state
        viewBinding.formDetails = state.felixFormData
        state.formData?.let { formData ->
            viewBinding.formData = formData
            bottomBinding?.formData = formData
        }
        viewBinding.learnerId = userContext.learnerId
        viewBinding.viewModel = viewModel
    }

    /**
     * Also shows the session-time error as a side effect when the duration is mandatory and
     * unfilled. A null formData counts as valid.
     */
    private fun isSessionTimeValid(): Boolean {
        val formData = viewModel.getModelState()?.formData
        if (formData?.reviewerSettings?.reviewerDurationMandatory == true && !formData.reviewerDurationFilled()) {
            viewBinding.formFooter.sessionTimeError.visibility = View.VISIBLE
            return false
        }
        return true
    }

    /**
     * Read-only mode overrides the form's own rule. When actions are hidden, submit, edit and
     * reset are hidden too and coachingFormData is made uneditable.
     */
    private fun updateReviewActions(formData: FormData): Boolean {
        var showReviewActions = formData.showReviewActions(viewModel.userContext.learnerId)
        if (viewModel.isReadOnly) {
            showReviewActions = false
        }
        bindReviewState()
        setReviewActionsVisible(showReviewActions)
        if (!showReviewActions) {
            setActions(false)
            setPrimaryButtonVisible(false)
            setEditButtonVisible(false)
            viewModel.getModelState()?.coachingFormData?.makeFormUneditable()
        }
        return showReviewActions
    }

    /**
     * Taps count only in edit mode. The picker is prefilled from the stored reviewDuration, with 0
     * when none is stored, and each accepted value is saved as a Long.
     */
    private fun setupSessionTimeEntry() {
        viewBinding.formFooter.tvSessionTime.clicks().mergeWith(
            viewBinding.formFooter.ivTime.clicks()
        ).filter {
            val data = viewModel.getModelState()?.felixFormData
            data?.isEditMode(viewModel.isEditable, viewModel.userContext.learnerId) == true
        }.flatMap {
            val reviewTime = ReviewDuration(viewModel.getModelState()?.formData?.reviewDuration ?: 0)
            showSessionTimePicker(reviewTime.hour, reviewTime.minute)
        }.map { it.toReviewDuration().toSeconds() }
            .doOnNext { reviewerDuration ->
                // Sessions shorter than a minute are rejected
                if (reviewerDuration < 60) {
                    Toast.makeText(context, getString(BaseR.string.minimum_session_time_warn), Toast.LENGTH_SHORT).show()
                }
            }
            .filter { it >= 60 }
            .subscribe { viewModel.saveSessionTime(it.toLong()) }
            .addTo(disposables)
    }

    /**
     * Online it offers schedule-next-session and close-session buttons and routes the mapped event
     * to the view model; offline it hands over to the single-button variant.
     */
    private fun showClosingDialog() {
        if (isOfflineAvailable) {
            val formSubmitDialog = BaseFormBottomFragment.newInstance(
                primaryButtonText = R.string.schedule_next_session,
                secondaryButtonText = ReviewR.string.close_session
            )
            showSessionClosedContent(formSubmitDialog)
            formSubmitDialog.buttonEvents
                .map { event -> viewModel.mapClosingEvent(event) }
                .applySchedulers()
                .handleError(requireContext())
                .subscribe { event -> viewModel.handleSessionEvent(event) }
                .addTo(disposables)
        } else {
            showOfflineClosingDialog()
        }
    }

    /**
     * Both button texts are empty and only the footer text is set; any event dismisses the dialog
     * before the mapped event is handled.
     */
    private fun showOfflineClosingDialog() {
        val formSubmitDialog = BaseFormBottomFragment.newInstance(
            primaryButtonText = CoreR.string.empty,
            secondaryButtonText = CoreR.string.empty,
            singleButton = true,
            footerTextRes = ReviewR.string.close_session
        )
        showSessionClosedContent(formSubmitDialog)
        formSubmitDialog.buttonEvents
            .map { event -> viewModel.mapClosingEvent(event) }
            .applySchedulers()
            .handleError(requireContext())
            .subscribe { event ->
                formSubmitDialog.dismiss()
                viewModel.handleSessionEvent(event)
            }
            .addTo(disposables)
    }

    /**
     * Each get() on the weak reference can return null, and then the show, the content or the
     * returned stream is skipped; buildSubmitResultStream passes that nullable stream on. The
     * expanded flag starts from toggleLiveData and follows it while the view lives. Throttled taps
     * on the offline title or arrow toggle that section.
     */
    private fun showReviewSuccessDialog(
        titleRes: Int,
        context: Context,
        childFragmentManager: FragmentManager,
        evaluationData: FormData,
        isEditing: Boolean
    ): Observable<BaseFormBottomFragment.ButtonEvent>? {
        val dialogReference = BaseFormBottomFragment.newWeakInstance(
            primaryButtonText = CoreR.string.cancel,
            secondaryButtonText = CoreR.string.confirm
        )
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = FormReviewBinding.inflate(inflater)
        binding.title = context.getString(titleRes)
        binding.reviewedOnContainer.setVisibleOrGone(isEditing)
        binding.formData = evaluationData
        binding.isEditing = viewModel.isEditable
        binding.learnerId = userContext.learnerId
        binding.isOffline = !isOfflineAvailable
        binding.isExpanded = viewModel.toggleLiveData.value
        viewModel.toggleLiveData.observe(viewLifecycleOwner) { isExpanded ->
            binding.isExpanded = isExpanded
        }
        binding.tvOfflineTitle.clicks().mergeWith(binding.arrowIV.clicks())
            .throttleFirst()
            .onMainThread()
            .subscribe({ viewModel.toggleOfflineSection() }, { })
            .addTo(disposables)
        dialogReference.get()?.show(childFragmentManager, BaseFormBottomFragment.TAG)
        dialogReference.get()?.setContentView(binding.root)
        return dialogReference.get()?.buttonEvents
    }

    /**
     * This screen adds no extra tracking data.
     */
    override fun getTrackingPageData(): Map<String, String> = emptyMap()

    /**
     * Disposes compositeDisposable, which holds the supporting-file bindings, when the fragment
     * itself is destroyed rather than only its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Releases the web view children and the form view, then detaches the bar from the shared
     * frame and nulls it before the base tears down the view.
     */
    override fun onDestroyView() {
        viewBindingOrNull?.agendaWebview?.removeAllViews()
        formView?.removeAllViews()
        formView = null
        viewBindingOrNull?.newFormContainer?.removeAllViews()
        // The tab takes its own bar out of the screen's frame, which stays for the tab built after it.
        bottomBinding?.let { coachingSubmissionReviewRootViewProvider.secondaryFrame?.removeView(it.root) }
        bottomBinding = null
        super.onDestroyView()
    }

    /**
     * Requests a fresh layout pass of the root on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.root.requestLayout()
    }

    // Pairs with the unbind in onStop.
    override fun onStart() {
        super.onStart()
        navigator.navigate(this, viewModel.getNavOptions())
    }

    /**
     * Null is posted to both LiveDatas so the last action is not replayed to an observer
     * registered later. Observers on the view lifecycle owner are removed at once, before the
     * navigator is unbound.
     */
    override fun onStop() {
        super.onStop()
        viewModel.activityDetailsLiveData.postValue(null)
        parentViewModel.getViewState().postValue(null)
        viewModel.activityDetailsLiveData.removeObservers(viewLifecycleOwner)
        parentViewModel.getViewState().removeObservers(viewLifecycleOwner)
        viewModel.toggleLiveData.removeObservers(viewLifecycleOwner)
        navigator.unbind()
    }

    /**
     * The bar is inflated before anything else, so setters called during binding can reach it. The
     * container is emptied before the new FormView is added, so it holds only one form view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ensureOverlayInflated()
        viewBinding.agendaWebview.setWebViewClient(ExternalLinkWebViewClient())
        formView = FormView(requireContext()).apply {
            id = EvaluationFormR.id.form_view
        }
        viewBinding.newFormContainer.removeAllViews()
        viewBinding.newFormContainer.addView(formView!!)
        viewBinding.isSelfReview = viewModel.isSelfReview
        viewBinding.isReadOnly = viewModel.isReadOnly
    }

    /**
     * Model-state collection starts first, followed by upload handlers, click streams and the
     * action observers.
     */
    override fun onViewBound(){
        super.onViewBound()
        observeModelState()
        bindFileUploadClick(
            viewBinding.formFooter.uploadSupportingFileTitleTv,
            viewBinding.formFooter.uploadSupportingFileClearIv,
        )
        bindSupportingFileClicks(
            viewBinding.formFooter.uploadSupportingFileTitleTv,
            viewBinding.formFooter.uploadSupportingFileIv
        )
        bindOfflineUploadClear(
            viewBinding.formFooter.uploadSupportingFileTitleTv,
            viewBinding.formFooter.uploadSupportingFileClearIv
        )
        setupPopulatePrevious()
        setupSessionTimeEntry()
        openSessionsDropdown()
        observeViewModels()
        setupScheduleClick()
        subscribeUpdates()

        // Consecutive equal events are dropped, and only SAVE_EVAL_PARAM is acted on. When the
        // event asks to notify an item change, focus is cleared and the keyboard hidden before the
        // change is saved.
        formView?.formItemEventSubject?.observeOnMain()?.distinctUntilChanged()?.subscribe { evalParamChange ->
            if (evalParamChange is FormItemAdapter.FormEvent.SAVE_EVAL_PARAM) {
                if (evalParamChange.notifyItemChange) {
                    requireActivity().clearActivityFocus()
                    context?.hideKeyboardFromView(requireView())
                }
                viewModel.onSaveEvalParamChanges(
                    evalParamChange.evalParamId,
                    evalParamChange.item
                )
            }
        }?.addTo(disposables)

    }
}
