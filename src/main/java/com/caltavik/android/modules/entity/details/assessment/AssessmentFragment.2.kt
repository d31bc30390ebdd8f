package com.caltavik.android.modules.entity.details.assessment

import app.assessment.ui.AssessmentBottomActionBinding
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.state.AssessmentResumeError
import app.error.state.CertificateProcessing
import app.error.state.ErrorMessage
import app.error.state.ModuleExpiredNoReattempt
import app.error.state.ModuleExpiredNoRecertify
import app.error.state.NoInternetRetry
import app.error.state.StartAssessmentError
import app.binding.AssessmentViewBinding
import assessment.summary.AssessmentEntityDetailsVo
import assessmentmodel.AssessmentButtonVisibilityVo
import assessment.ui.AssessmentTimeUpVo
import assessment.ui.TimeUpDialogFactory
import assessment2.AssessmentCompletedScoreDetails
import assessmentstate.InProgressAssessmentViewState
import app.ui2.BaseBindingFragment
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.ExpandableListManager
import bottomsheet.InfoSheetFactory
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.harley_davidson.hdu.R
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.WrongAttemptPenaltyType
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient
import com.caltavik.android.vos.RecyclerRowItem
import app.util.LogUtils
import commonutils.boldText
import commonutils.formatToLocalisedString
import commonutils.visibleIf
import errorui.showErrorSnackbar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import entity.ListLayoutHolder
import app.recycler.AdapterBuilder
import ui.recycler.BindingRowAdapter
import rxextensions.applyMainScheduler
import rxextensions.distinctEvents
import app.reviewer.di.observeOnMain
import app.reviewer.di.throttleFirstMillis
import rxextensions.transformToTry
import analytics.ModuleEventTracker
import ui.state2.UiState

/**
 * Shows an assessment's details and its bottom action bar. Every user action ends up as an event
 * on viewModel.navigationEvents, which the navigator consumes while it is bound.
 */
class AssessmentFragment(
    private val viewModelFactory: AssessmentFragmentViewModel.Factory,
    private val entityDetailsViewModelFactory: EntityDetailsFragmentViewModel.Factory,
    private val navigator: EntityDetailsNavigator,
    private val assessmentManager: AssessmentManagerClient,
    private var rxSharedPreferences: RxSharedPreferences,
    private var containerProvider: ListLayoutHolder?,
) :
    BaseBindingFragment<AssessmentViewBinding, AssessmentFragmentViewModel>(R.layout.entity_assessment_fragment) {


    override val viewModel: AssessmentFragmentViewModel by viewModels {
        viewModelFactory
    }


    companion object

    private var bottomBinding: AssessmentBottomActionBinding? = null

    val entityDetailsViewModel: EntityDetailsFragmentViewModel by viewModels {
        entityDetailsViewModelFactory
    }
    private var adapter: ExpandableListManager<String, RecyclerRowItem<String>>? = null
    private val summaryScoreBoardAdapter = BindingRowAdapter(
        { item: RecyclerRowItem<String> -> item.layoutId == R.layout.assessment_summary_score_board_item },
        R.layout.assessment_summary_score_board_item,
        listOf(R.id.timeUpTv, R.id.timeUpValueTv),
    )


    private fun bindLoader() {
        viewModel.isLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isLoading ->
                    if (isLoading) {
                        showLoading(R.string.requesting)
                    } else {
                        hideLoading()
                    }
                },
                {
                }
            )
            .addTo(compositeDisposable)
    }

    // Wraps the results and passes on only the successful values
    private fun <T> Observable<T>.successValues(): Observable<T> {
        // Failed values are printed and then dropped, so a failed call never reaches the
        // subscriber and the click stream stays subscribed for the next tap.
        return this
            .transformToTry()
            .doOnNext { tryData -> tryData.getError()?.printStackTrace() }
            .filter { tryData -> tryData.isSuccess() }
            .map { tryData -> tryData.getValue() }
    }

    /**
     * Re-attempt clicks map to 1 and re-certify clicks map to 2. The rest of the chain branches
     * only on "== 2".
     */
    private fun bindReattemptButtons(
        buttons: AssessmentBottomActionBinding
    ) {
        // Click source: 2 marks re-certify, any other value re-attempt
        buttons.reAttemptAssessment
            .clicks()
            .map { 1 }
            .mergeWith(
                buttons.reeCertifyAssessment
                    .clicks()
                    .map { 2 }
            )
            .throttleFirstMillis()
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap { clickedSource ->
                val isTimed = viewModel.assessmentEntityDetailsVo.value?.entityVo?.isTimedAssessment
                (if (isTimed == true) checkAlarmPermission() else Observable.just(true))
                    .filter { it }
                    .map { clickedSource }
            }
            .doOnNext {
                // This runs, and the re-certify flag is set, before the freeze check and the
                // confirmation sheet. Both are recorded even when the user cancels or the module
                // is frozen.
                viewModel.updateTimeOutStart()
            }
            .doOnNext { clickedSource ->
                viewModel.updateReCertifyFlag(clickedSource == 2)
            }
            .filter {
                // A null entityVo also stops the chain here, because only an explicit false
                // passes.
                viewModel.entityVo?.shouldFreezeModule() == false
            }
            .switchMap { clickedSource ->
                val str = if (clickedSource == 2) {
                    R.string.recertify_assessment
                } else {
                    R.string.reattempt_assessment
                }
                val strDescription = if (clickedSource == 2) {
                    R.string.assessment_reCertify_confirm
                } else {
                    R.string.assessment_reattempt_confirm
                }
                val combineFragment = BaseFormBottomFragment.createInfoSheet(
                    requireContext(),
                    R.string.cancel,
                    str,
                    strDescription,
                    true,
                    false,
                    getString(R.string.assessment_reattempt_description),
                    titleGravity = 17,
                    descriptionGravity = 17,
                )
                // Only a positive answer continues. Cancelling emits nothing, and a new click
                // replaces the pending sheet's result through switchMap.
                combineFragment.show(parentFragmentManager, "ConfirmPopup")
                combineFragment.result()
                    .filter { buttonClicked -> buttonClicked == true }
                    .map { clickedSource }
            }
            .observeOn(Schedulers.io())
            .switchMap { clickedSource ->
                viewModel.startAttempt(
                    clickedSource == 2
                )
            }
            .successValues()
            .subscribe(viewModel.navigationEvents)
            .addTo(compositeDisposable)
    }

    /**
     * take(1) ends this subscription after the first successful start, so later taps do nothing
     * until the listeners are bound again. Failed starts are filtered out before take(1) and do
     * not use it up.
     */
    private fun bindStartAssessmentButton(buttons: AssessmentBottomActionBinding) {
        buttons.startAssessment.clicks()
            .throttleFirstMillis()
            .observeOn(Schedulers.io())
            .switchMap {
                val isTimed = viewModel.assessmentEntityDetailsVo.value?.entityVo?.isTimedAssessment
                (if (isTimed == true) checkAlarmPermission() else Observable.just(true))
            }.filter { it }
            .doOnNext {
                viewModel.updateTimeOutStart()
            }
            .switchMap {
                viewModel.startAssessment()
            }
            .throttleFirstMillis()
            .successValues()
            .take(1)
            .subscribe(
                { event ->
                    LogUtils.logDebug(
                        "assessment",
                        "Going to content player"
                    )
                    // Stops the assessment manager before handing the event to the navigator.
                    assessmentManager.stop()
                    viewModel.navigationEvents.accept(event)
                },
                {
                }
            )
            .addTo(compositeDisposable)
    }

    private fun bindStartAssessmentLoader() {
        viewModel.startAssessmentLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { startAssessmentLoading ->
                    if (startAssessmentLoading) {
                        showLoading(R.string.starting_assessment)
                    } else {
                        hideLoading()
                    }
                },
                {

                }
            )
            .addTo(compositeDisposable)
    }

    private fun bindWrongAnswerInfo() {
        binding.wrongAnswerInfoIv.clicks()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .throttleFirstMillis()
                    .observeOn(Schedulers.io())
                    .switchMap {
                        viewModel.wrongAnswerSource()
                    }
                    .successValues()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { assessmentEntityDetailsVo ->
                            updateWrongAttemptPenalty(assessmentEntityDetailsVo)
                        },
                        { }
                    )
                    .addTo(compositeDisposable)
    }

    /**
     * Shared trigger for resuming. Both the resume click and the auto-resume in
     * initializeListeners push into it. It is a PublishSubject, so a value sent before
     * bindInProgressView subscribes is lost.
     */
    private val timeUpSubject : PublishSubject<Boolean> = PublishSubject.create()

    /**
     * A null summary shows nothing. Showing the dialog also marks it as displayed for this entity,
     * which blocks the automatic TIME_UP popup for that id later on.
     */
    private fun showTimeUpPopupFor(timeUpInfo: AssessmentTimeUpVo?) {
        if (timeUpInfo == null) return
        val timeUpDialog =
            TimeUpDialogFactory().buildDialog(requireContext(), timeUpInfo)
        timeUpDialog.show(childFragmentManager, "showTimeUpPopUP")
        // The key must match the one read in bindInProgressView. For example, id "42" gives
        // "42_ASSESSMENT_TIME_UP_DISPLAYED".
        rxSharedPreferences.getBoolean(
            String.format(
                "%1s_ASSESSMENT_TIME_UP_DISPLAYED",
                timeUpInfo.entityVo.id
            ),
            false
        ).set(true)
        timeUpDialog.result()
            .doOnNext {
                // The popup event goes to the summary first, then the dialog is dismissed. The
                // subscription belongs to dialogCompositeDisposable, not compositeDisposable.
                timeUpInfo.onPopupEvent(it)
            }
            ?.subscribe({
                timeUpDialog.dismiss()
            }, {
            })?.addTo(dialogCompositeDisposable)
    }

    /**
     * Emits false when detached. Below Android S, exact alarms count as allowed. When the
     * permission is missing it shows a sheet and always emits false, so the user has to tap again
     * after granting it.
     */
    private fun checkAlarmPermission(): Observable<Boolean> {
        val currentContext = context ?: return Observable.just(false)
        val alarmManager = currentContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val canScheduleExactAlarms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }

        return if (!canScheduleExactAlarms) {
            val message =
                "${boldText((getString(R.string.alarm_permission_title)))}<br><br>${getString(R.string.alarm_permission_description)}<br><br>"

            val timeUpPopup = BaseFormBottomFragment.createInfoSheet(
                requireContext(),
                leftButtonText = R.string.empty,
                title = R.string.empty,
                rightButtonText = R.string.empty,
                htmlDescription = message,
                showTick = true,
                tickText = R.string.go_to_settings,
                descriptionGravity = 17
            )
            timeUpPopup.show(childFragmentManager, "confirm")
            timeUpPopup.result()
                .map { confirm -> confirm == true }
                .map { confirm ->
                    if (confirm) {
                        // This action string is the platform's request-exact-alarm settings
                        // screen, opened for this app's package.
                        startActivity(
                            Intent(
                                "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                                Uri.parse("package:${timeUpPopup.activity?.packageName}")
                            )
                        )
                    }
                    //Don't start the assessment
                    false
                }
        } else {
            Observable.just(true)
        }
    }

    /**
     * Unbinding the navigator and clearing the countdown stops navigation and timer updates while
     * the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        LogUtils.logDebug(
            "assessment",
            "Fragment  on stop called $this"
        )
        navigator.unbind()
        bottomBinding?.progressView?.clearTimer()
        bottomBinding?.progressView?.resetCountdownView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = ExpandableListManager(buildAdapterItems())
        binding.recyclerView.adapter = adapter
        binding.viewModel = viewModel
        initBinding()
    }

    private fun finalScoreClicks() {
        binding.finalScoreTv.clicks()
            .mergeWith(binding.finalScoreValueTv.clicks())
            .throttleFirstMillis()
            .switchMap {
                viewModel.finalScoreClicked()
            }
            .subscribe(viewModel.navigationEvents)
            .addTo(compositeDisposable)
    }

    /**
     * The bar is inflated into an external container with attachToRoot false, and old views are
     * removed first so only one bar exists. With no container, bottomBinding stays null and none
     * of the bottom buttons get bound.
     */
    private fun initBinding() {
        val container = containerProvider?.getContainer()
        if (container != null) {
            bottomBinding =
                AssessmentBottomActionBinding.inflate(layoutInflater, container, false)
            container.removeAllViews()
            container.addView(bottomBinding!!.root)
        }
    }

    private fun bindButtons() {
        bottomBinding?.let { buttons ->
            bindStartAssessmentButton(buttons)
            bindReattemptButtons(buttons)
            bindInProgressView(buttons)
        }
    }

    private fun bindDescription() {
        binding.entityDescriptionTextView.clicks().subscribe {

            InfoSheetFactory.create(
                requireContext(),
                leftButtonText = R.string.empty,
                title = R.string.empty,
                rightButtonText = R.string.descriptions,
                showRightButton = false,
                htmlDescription = viewModel.entityVo?.description ?: "",
            ).show(
                (context as FragmentActivity).supportFragmentManager,
                "Info"
            )
        }
            .addTo(compositeDisposable)
    }

    /**
     * Resume clicks go through timeUpSubject instead of calling the view model directly, so they
     * share the path used by auto-resume.
     */
    private fun bindInProgressView(buttons: AssessmentBottomActionBinding) {
        buttons.progressView
            .events
            .filter { event ->
                event == InProgressAssessmentViewState.RESUME_CLICKED
            }
            .throttleFirstMillis()
            .subscribe(
                { timeUpSubject.onNext(true) },
                { })
            .addTo(compositeDisposable)
        timeUpSubject
            .observeOn(Schedulers.io())
            .doOnNext { viewModel.updateTimeOutStart() }
            .switchMap { viewModel.showTimeUp() }
            .successValues()
            .subscribe(viewModel.navigationEvents)
            .addTo(compositeDisposable)
        // TIME_UP always qualifies. TIME_UP_ON_SETUP qualifies only when the entity is already
        // SUBMITTED_ON_TIMEOUT or TIMEDOUT.
        buttons.progressView
            .events
            .filter { event ->
                event == InProgressAssessmentViewState.TIME_UP ||
                    event == InProgressAssessmentViewState.TIME_UP_ON_SETUP
            }
            .throttleFirstMillis()
            .distinctEvents()
            .filter { inProgressAssessmentViewState ->
                when (inProgressAssessmentViewState) {
                    InProgressAssessmentViewState.TIME_UP_ON_SETUP -> {
                        val status = viewModel.currentEntityStatus()
                        status == EntityStatus.SUBMITTED_ON_TIMEOUT || status == EntityStatus.TIMEDOUT
                    }
                    InProgressAssessmentViewState.TIME_UP -> true
                    else -> false
                }
            }
            .filter { viewModel.summaryFor() != null }
            .map { viewModel.summaryFor() }
            .filter { assessmentTimeUpVo ->
                val showPopup = !rxSharedPreferences.getBoolean(
                    String.format(
                        "%1s_ASSESSMENT_TIME_UP_DISPLAYED",
                        assessmentTimeUpVo.entityVo.id
                    ),
                    false
                ).get()
                LogUtils.logDebug("Assessment", "Show time up popup : $showPopup")
                showPopup
            }
            .observeOnMain()
            .subscribe(
                { timeUpInfo -> showTimeUpPopupFor(timeUpInfo) },
                { }
            )
            .addTo(compositeDisposable)
    }

    private fun handleAssessmentButtonVisibility(buttonVisibility: AssessmentButtonVisibilityVo) {
        LogUtils.logDebug("assessment", "handleAssessmentButtonVisibility $buttonVisibility")
        val buttons = bottomBinding
        if (buttons != null) {
            buttons.startAssessment.visibility = visibleIf(buttonVisibility.showStart)
            buttons.progressView.visibility = visibleIf(buttonVisibility.showInProgress)
            // The timer values are pushed only while the progress view is shown.
            if (buttonVisibility.showInProgress) {
                buttons.progressView.runningOutTime = buttonVisibility.runningOutTime
                buttons.progressView.timeRemaining = buttonVisibility.timeRemaining
                buttons.progressView.updateState(buttonVisibility.inProgressState)
            }
            buttons.reAttemptAssessment.visibility = visibleIf(buttonVisibility.showReattempt)
            if (buttonVisibility.showReattempt) {
                buttons.reAttemptAssessment.text =
                    if (buttonVisibility.reattemptCount in 1..99) {
                        getString(R.string.reattempt_assessment) + "(" +
                            buttonVisibility.reattemptCount.formatToLocalisedString() + "/" +
                            buttonVisibility.maxReattempts.formatToLocalisedString() + ")"
                    } else {
                        getString(R.string.reattempt_assessment)
                    }
            }
            buttons.reeCertifyAssessment.visibility = visibleIf(buttonVisibility.showRecertify)
            buttons.assessmentCompletedView.visibility = visibleIf(buttonVisibility.showCompleted)
        } else {
            LogUtils.logDebug("assessment", "bottomContainer is null at handleAssessmentButtonVisibility")
        }
    }

    /**
     * Exactly one result view is visible. A passing score gives passed or failed, a score without
     * a passing mark gives scoreView, and neither gives noScoreView.
     */
    private fun applyStateVisibility(scoreDetails: AssessmentCompletedScoreDetails) {
        binding.scoreDetailsContainer.visibility = View.VISIBLE
        binding.passedView.visibility = visibleIf(scoreDetails.hasPassingScore && scoreDetails.isPassed)
        binding.failedView.visibility = visibleIf(scoreDetails.hasPassingScore && !scoreDetails.isPassed)
        binding.scoreView.visibility = visibleIf(scoreDetails.hasScore && !scoreDetails.hasPassingScore)
        binding.noScoreView.visibility = visibleIf(!scoreDetails.hasScore && !scoreDetails.hasPassingScore)
    }

    /**
     * The navigator is bound before the streams that feed navigationEvents. onLoaded is called
     * only after the button and loader streams are subscribed.
     */
    override fun initializeListeners() {
        super.initializeListeners()
        assessmentManager.stop()
        navigator.bind(this, viewModel.navigationEvents)
        bindButtons()
        bindLoader()
        bindStartAssessmentLoader()
        bindWrongAnswerInfo()
        bindItemClicks()
        subscribeSummary()
        finalScoreClicks()
        viewModel.onLoaded()
        bindDescription()
        entityDetailsViewModel.refreshEvents()
            .applyMainScheduler()
            .subscribe(
                { viewModel.refresh() },
                { }
            )
            .addTo(compositeDisposable)
        viewModel.assessmentEntityDetailsVo
            .observeOnMain()
            .subscribe(
                { assessmentEntityDetailsVo ->
                    binding.assessmentEntityDetailsVo = assessmentEntityDetailsVo
                    // Auto-resume fires once and is then reset, so later emissions of the details
                    // do not resume again.
                    if (viewModel.shouldResumeAssessment()) {
                        timeUpSubject.onNext(true)
                        viewModel.resetAutoResume()
                    }
                    val description: CharSequence? = assessmentEntityDetailsVo.entityVo.description
                    binding.entityDescriptionTextView.visibility = visibleIf(!description.isNullOrEmpty())
                    applyStateVisibility(assessmentEntityDetailsVo.scoreDetails)
                    adapter?.updateItems(assessmentEntityDetailsVo.items)
                    handleAssessmentButtonVisibility(assessmentEntityDetailsVo.assessmentButtonVisibility)
                    viewModel.updateUiState(UiState.Loaded)
                },
                { }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only NUMBER and PERCENT penalty types open the sheet. A null penalty is shown as 0.
     */
    private fun updateWrongAttemptPenalty(assessmentEntity: AssessmentEntityDetailsVo) {
        val wrongAttemptPenaltyType = assessmentEntity.entityVo.wrongAttemptPenaltyType
        val wrongAttemptPenalty = assessmentEntity.entityVo.wrongAttemptPenalty ?: 0

        if (wrongAttemptPenaltyType == WrongAttemptPenaltyType.NUMBER ||
            wrongAttemptPenaltyType == WrongAttemptPenaltyType.PERCENT) {
            // Format arguments in order: penalty, 100, penalty, penalty.
            val wrongAttemptDescription =
                getString(
                    R.string.wrong_penalty_description,
                    wrongAttemptPenalty.formatToLocalisedString(),
                    100.formatToLocalisedString(),
                    wrongAttemptPenalty.formatToLocalisedString(),
                    wrongAttemptPenalty.formatToLocalisedString()
                )
            InfoSheetFactory.create(
                requireContext(),
                leftButtonText = R.string.empty,
                title = R.string.empty,
                rightButtonText = R.string.wrong_answer,
                showRightButton = false,
                htmlDescription = wrongAttemptDescription
            ).show(
                (context as FragmentActivity).supportFragmentManager,
                "Info"
            )
        }
    }

    /**
     * setItems runs on the main thread before the click is handed to the view model on the io
     * scheduler.
     */
    private fun bindItemClicks() {
        binding.recyclerView.itemClickObserver
            .throttleFirstMillis()
            .filter { adapter != null }
            .map { itemClickEvent ->
                adapter!!.getItemAt(itemClickEvent.position)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                adapter?.setItems(it)
            }
            .observeOn(Schedulers.io())
            .switchMap { item ->
                viewModel.itemClicked(item)
            }
            .successValues()
            .subscribe(viewModel.navigationEvents)
            .addTo(compositeDisposable)
    }

    /**
     * Unlike the automatic TIME_UP path, clicks on the summary row ignore the displayed flag, so
     * the popup can be reopened at any time.
     */
    private fun subscribeSummary() {
        summaryScoreBoardAdapter.clickEvents()
            .filter { viewModel.summaryFor() != null }
            .map {
                viewModel.summaryFor()
            }
            .observeOnMain()
            .subscribe(
                { timeUpInfo ->
                    showTimeUpPopupFor(timeUpInfo)
                }, { }
            ).addTo(compositeDisposable)
    }

    /**
     * Returns no page data until entityVo is available.
     */
    override fun getTrackingPageData(): Map<String, String> {
        val entityVo = viewModel.entityVo
        if (entityVo == null) return emptyMap()
        val pageData = ModuleEventTracker.buildModuleProperties(
            entityVo
        ).properties.toMutableMap()
        pageData["stream"] = "Learning Apps"
        pageData["redirected_from"] = viewModel.getRedirectedFrom()
        return pageData
    }

    /**
     * Only these errors show a snackbar. All others are ignored here.
     */
    override fun handleError(error: ErrorMessage) {
        when (error) {
            ModuleExpiredNoRecertify ,
            ModuleExpiredNoReattempt ,
            AssessmentResumeError ,
            StartAssessmentError ,
            CertificateProcessing ,
            NoInternetRetry,
            -> showErrorSnackbar(error)
            else -> {
            }
        }
    }

    /**
     * Each row adapter claims items by layoutId. summaryScoreBoardAdapter is the same instance
     * whose clickEvents subscribeSummary listens to.
     */
    private fun buildAdapterItems(): AdapterBuilder<String, RecyclerRowItem<String>> {
        val builder = AdapterBuilder<String, RecyclerRowItem<String>>()
        builder.add(
            BindingRowAdapter(
                { item: RecyclerRowItem<String> -> item.layoutId == R.layout.assessment_recycler_view_title },
                R.layout.assessment_recycler_view_title
            )
        )
        builder.add(
            BindingRowAdapter(
                { item: RecyclerRowItem<String> -> item.layoutId == R.layout.assessment_instructions_title },
                R.layout.assessment_instructions_title
            )
        )
        builder.add(
            BindingRowAdapter(
                { item: RecyclerRowItem<String> -> item.layoutId == R.layout.assessment_topic_list_item },
                R.layout.assessment_topic_list_item
            )
        )
        builder.add(
            BindingRowAdapter(
                { item: RecyclerRowItem<String> -> item.layoutId == R.layout.assessment_instruction_item },
                R.layout.assessment_instruction_item
            )
        )
        builder.add(summaryScoreBoardAdapter)
        builder.add(
            BindingRowAdapter(
                { item: RecyclerRowItem<String> -> item.layoutId == R.layout.assessment_summary_learning_object_item },
                R.layout.assessment_summary_learning_object_item
            )
        )
        builder.add(
            BindingRowAdapter(
                { item: RecyclerRowItem<String> -> item.layoutId == R.layout.reveal_answer_hidden },
                R.layout.reveal_answer_hidden
            )
        )
        return builder
    }
}
