/*
 * Drives the assessment tab of an entity's details screen. It renders the entity's rows in an
 * expandable list and fills a bottom bar of start, progress, re-attempt and re-certify controls,
 * placed in a container from ListLayoutHolder. Each click chain is an Rx stream: it throttles
 * clicks, checks exact-alarm permission for timed assessments, asks the view model for an event on
 * the IO scheduler, drops failures and pushes the result into viewModel.navigationEvents, which
 * the navigator reads once bound in initializeListeners. Each emission of the view model's entity
 * subject redraws the rows, badges and buttons. A shared preference keyed by entity id records
 * that the time-up sheet was shown, so the automatic path shows it once per entity.
 */
package com.caltavik.android.modules.entity.details.assessment

import app.analytics2.Analytics as AnalyticsTracker
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import assessment2.AssessmentResumeEvent
import assessment2.ExpandableInstructionsTitleVo
import assessment.summary.SummaryScoreBoardVo
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.exceptions.toError
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.android.vos.ExpandableTitleSectionVo
import com.caltavik.android.vos.RecyclerRowItem
import app.util.handleThrowable
import assessment.ui.AssessmentTimeUpVo
import assessment.summary.ExpandableTopicVo
import assessment2.InstructionItemVo
import viewmodel2.FragmentViewModelFactory
import app.assessment.ui.AssessmentBottomActionBinding
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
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
import assessment.ui.AssessmentButtonVisibility
import assessment.ui.TimeUpDialogFactory
import assessment2.AssessmentCompletedScoreDetails
import app.ui2.BaseBindingFragment
import app.coaching.review4.ExpandableListManager
import bottomsheet.InfoSheetFactory
import bottomsheet.result
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.harley_davidson.hdu.R
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.WrongAttemptPenaltyType
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient
import app.util.LogUtils
import app.util.boldText
import app.util.formatNumber
import app.util.visibleIf
import fragment.showErrorSnackbar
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

class AssessmentFragment(
    private val viewModelFactory: AssessmentFragmentViewModel.Factory,
    private val entityDetailsViewModelFactory: EntityDetailsFragmentViewModel.Factory,
    private val navigator: EntityDetailsNavigator,
    private val assessmentManager: AssessmentManagerClient,
    private var rxSharedPreferences: RxSharedPreferences,
    private var containerProvider: ListLayoutHolder?,
) :
    BaseBindingFragment<AssessmentViewBinding, AssessmentFragmentViewModel>(R.layout.entity_assessment_fragment) {

    // Scoped to this fragment
    override val viewModel: AssessmentFragmentViewModel by createViewModelLazy(
        AssessmentFragmentViewModel::class,
        OwnerViewModelStoreProvider(FragmentOwnerProvider(this)),
        factoryProducer = ViewModelFactoryProvider(this, this)
    )

    // Scoped to the parent fragment, or to this one when there is none
    private val entityDetailsViewModel: EntityDetailsFragmentViewModel by createViewModelLazy(
        EntityDetailsFragmentViewModel::class,
        ParentOwnerViewModelStoreProvider(ParentFragmentOwnerProvider(this)),
        factoryProducer = ParentViewModelFactoryProvider(this, this)
    )

    // Maps any button event to the given value
    class ConstantIntegerFunction(private val value: Int?) : (BaseFormBottomFragment.ButtonEvent) -> Int? {
        // Returns the same stored value for every event, including null when built with null, so
        // the kind of event is discarded.
        override operator fun invoke(it: BaseFormBottomFragment.ButtonEvent): Int? {
            return value
        }
    }

    /**
     * Matches only the centre-button click, the same event CenterButtonClickHandler reacts to.
     */
    object CenterButtonClickedPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override operator fun invoke(event: BaseFormBottomFragment.ButtonEvent): Boolean {
            return event == BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED
        }
    }

    /**
     * Hands back the fragment itself, so the store used is this fragment's own and the view model
     * is cleared with it.
     */
    class FragmentOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
        override operator fun invoke(): ViewModelStoreOwner {
            return fragment
        }
    }

    /**
     * Called lazily on first viewModel access, so fragment.arguments is read at that moment; a
     * fragment without arguments gets Bundle.EMPTY rather than null.
     */
    class ViewModelFactoryProvider(private val fragment: Fragment, private val assessment: AssessmentFragment) : () -> ViewModelProvider.Factory {
        override operator fun invoke(): ViewModelProvider.Factory {
            return FragmentViewModelFactory(assessment.viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * Reads viewModelStore from the owner on each call instead of caching it, so the owner is
     * resolved when the lazy view model is created.
     */
    class OwnerViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    /**
     * Matches only RESUME_CLICKED, the event bindInProgressView turns into a resume navigation.
     */
    object ResumeClickedPredicate : (AssessmentResumeEvent) -> Boolean {
        override operator fun invoke(inProgressAssessmentViewState: AssessmentResumeEvent): Boolean {
            return inProgressAssessmentViewState == AssessmentResumeEvent.RESUME_CLICKED
        }
    }

    /**
     * Matches both time-up kinds, the same pair the inline filter in bindInProgressView accepts
     * before telling them apart.
     */
    object TimeUpPredicate : (AssessmentResumeEvent) -> Boolean {
        override operator fun invoke(inProgressAssessmentViewState: AssessmentResumeEvent): Boolean {
            return inProgressAssessmentViewState == AssessmentResumeEvent.TIME_UP || inProgressAssessmentViewState == AssessmentResumeEvent.TIME_UP_ON_SETUP
        }
    }

    /**
     * Falls back to this fragment when there is no parent, in which case entityDetailsViewModel
     * lives in the same store as viewModel rather than in a parent screen's.
     */
    class ParentFragmentOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
        override operator fun invoke(): ViewModelStoreOwner {
            return fragment.parentFragment ?: fragment
        }
    }

    /**
     * The owner given to the factory follows the same parent-or-self rule as the store, but the
     * arguments are always this fragment's, again defaulting to Bundle.EMPTY.
     */
    class ParentViewModelFactoryProvider(private val fragment: Fragment, private val assessment: AssessmentFragment) : () -> ViewModelProvider.Factory {
        override operator fun invoke(): ViewModelProvider.Factory {
            return FragmentViewModelFactory(assessment.entityDetailsViewModelFactory, fragment.parentFragment ?: fragment, fragment.arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * Same as OwnerViewModelStoreProvider, applied to the parent-or-self owner.
     */
    class ParentOwnerViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    /**
     * Dismisses the form for every event, whichever button produced it.
     */
    class ButtonEventForwarder(private val form: BaseFormBottomFragment) : (BaseFormBottomFragment.ButtonEvent) -> Unit {
        override operator fun invoke(event: BaseFormBottomFragment.ButtonEvent) {
            form.dismiss()
        }
    }

    /**
     * Sends the result-viewed analytics event for the entity inside timeUp, and only for the
     * centre button; other events do nothing.
     */
    class CenterButtonClickHandler(private val timeUp: AssessmentTimeUpVo) : (BaseFormBottomFragment.ButtonEvent) -> Unit {
        override operator fun invoke(event: BaseFormBottomFragment.ButtonEvent) {
            if (event == BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED) {
                AnalyticsTracker.trackEvent(AssessmentAnalytics.resultViewedEvent(timeUp.entityVo))
            }
        }
    }

    /**
     * Matches only the second-button click.
     */
    object SecondButtonClickedPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override operator fun invoke(it: BaseFormBottomFragment.ButtonEvent): Boolean {
            return it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED
        }
    }

    /**
     * Identity on the flag, usable as a filter that passes only true values.
     */
    object CanProceedFunction : (Boolean) -> Boolean {
        override operator fun invoke(canProceed: Boolean) = canProceed
    }

    /**
     * Each row predicate matches exactly one row class; buildAdapterItems pairs each with the
     * layout that renders that class.
     */
    object ItemRowPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is InstructionItemVo
    }

    /**
     * Selects score-board rows for summaryScoreBoardAdapter, whose clicks open the time-up sheet.
     */
    object GroupRowPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is SummaryScoreBoardVo
    }

    object SectionRowPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is ExpandableTopicVo
    }

    object ExpandableTitleSectionPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is ExpandableTitleSectionVo
    }

    object ProgressRowPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is ExpandableInstructionsTitleVo
    }

    /**
     * Routes every throwable to handleThrowable.
     */
    object ThrowableHandler : (Throwable) -> Unit {
        override operator fun invoke(throwable: Throwable) {
            handleThrowable(throwable)
        }
    }

    // Converts the exception of a failed result into an error
    object ErrorResultHandler : (Result<*>) -> Unit {
        override operator fun invoke(result: Result<*>) {
            // Only failed results reach the conversion; successful ones cause no work.
            if (result.isError) {
                result.exception.toErrorResponse().toError()
            }
        }
    }

    /**
     * Passes only successful results, pairing with ResultValueFunction, which unwraps the value.
     */
    object SuccessResultPredicate : (Result<*>) -> Boolean {
        override operator fun invoke(tryData: Result<*>) = tryData.isSuccess
    }

    object ResultValueFunction : (Result<*>) -> Any? {
        override operator fun invoke(tryData: Result<*>) = tryData.value
    }

    /**
     * Turns any Unit into 1, the value re-attempt clicks also map to in bindReattemptButtons.
     */
    object ConstantOneFunction : (Unit) -> Int {
        override operator fun invoke(it: Unit) = 1
    }

    companion object

    /**
     * Set in initBinding; stays null when the holder gives no container, and then every
     * bottom-button binding is skipped.
     */
    private var bottomBinding: AssessmentBottomActionBinding? = null

    /**
     * Created in onViewCreated; read by the entity subscription to submit rows and by item clicks
     * to find and toggle the clicked row.
     */
    private var adapter: ExpandableListManager<String, RecyclerRowItem<String>>? = null
    /**
     * Kept as a field rather than built inline, so subscribeSummary listens to clicks of the very
     * adapter buildAdapterItems registers in the list.
     */
    private val summaryScoreBoardAdapter = BindingRowAdapter(
        GroupRowPredicate,
        R.layout.assessment_summary_score_board_item,
        listOf(R.id.timeUpTv, R.id.timeUpValueTv),
    )


    /**
     * Mirrors the view model's loading flag onto the progress dialog on the main thread: true
     * shows the requesting message, false dismisses it; an error ends the stream with no message.
     */
    private fun bindLoader() {
        viewModel.getLoadingState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isLoading ->
                    if (isLoading) {
                        showLoadingDialog(R.string.requesting)
                    } else {
                        dismissProgressDialog()
                    }
                },
                {
                }
            )
            .addTo(compositeDisposable)
    }

    // Wraps the results and passes on only the successful values
    private fun <T> Observable<T>.successValues(): Observable<T> {
        // A failed item is printed to the stack trace and dropped, so subscribers such as
        // navigationEvents only ever receive values.
        return this
            .transformToTry()
            .doOnNext { tryData -> tryData.getError()?.printStackTrace() }
            .filter { tryData -> tryData.isSuccess() }
            .map { tryData -> tryData.getValue() }
    }

    /**
     * Shared flow for re-attempt and re-certify, in order: throttle clicks, pass the
     * alarm-permission check for timed assessments, track, tell the view model whether this is
     * re-certify, stop if the module must freeze, ask for confirmation, then request the new
     * attempt on IO and navigate. Each switchMap drops the pending inner stream of an earlier
     * click.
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
                val isTimed = viewModel.getEntitySubject().value?.entityVo?.isTimedAssessment()
                (if (isTimed == true) checkAlarmPermission() else Observable.just(true))
                    .filter { it }
                    .map { clickedSource }
            }
            .doOnNext {
                // Tracked before the freeze check, so it fires even when the flow stops there.
                viewModel.trackCertificateDialog()
            }
            .doOnNext { clickedSource ->
                viewModel.onShouldFreezeModule(clickedSource == 2)
            }
            .filter {
                // The comparison with false stops the flow for a null entity as well as for a
                // module that must freeze; onShouldFreezeModule ran just before, so the freeze
                // state reflects this click's source.
                viewModel.getEntityVo()?.shouldFreezeModule() == false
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
                    gravity = 17,
                    infoGravity = 17,
                )
                // Shown on the parent fragment manager; only a true result passes, so cancel or
                // any other outcome ends this click without a request.
                combineFragment.show(parentFragmentManager, "ConfirmPopup")
                combineFragment.result()
                    .filter { buttonClicked -> buttonClicked == true }
                    .map { clickedSource }
            }
            .observeOn(Schedulers.io())
            .switchMap { clickedSource ->
                viewModel.reAttemptReCertifyAssessment(
                    clickedSource == 2
                )
            }
            .successValues()
            .subscribe(viewModel.navigationEvents)
            .addTo(compositeDisposable)
    }

    /**
     * Start flow: throttle, alarm-permission check for timed assessments, track, request the start
     * on IO, then navigate. take(1) completes the subscription after the first successful start,
     * so later taps on this binding produce nothing more.
     */
    private fun bindStartAssessmentButton(buttons: AssessmentBottomActionBinding) {
        buttons.startAssessment.clicks()
            .throttleFirstMillis()
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap {
                // With no entity yet, isTimed is null and the check is skipped, as for an untimed
                // assessment.
                val isTimed = viewModel.getEntitySubject().value?.entityVo?.isTimedAssessment()
                (if (isTimed == true) checkAlarmPermission() else Observable.just(true))
            }.filter { it }
            .observeOn(Schedulers.io())
            .doOnNext {
                viewModel.trackCertificateDialog()
            }
            .switchMap {
                // The second throttle after this switchMap limits how fast start events pass on.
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
                    // The assessment manager is reset before the navigation event is pushed, so
                    // its state is cleared before the assessment opens.
                    assessmentManager.reset()
                    viewModel.navigationEvents.accept(event)
                },
                {
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Same pattern as bindLoader, applied to the view model's sync flag with the
     * starting-assessment message.
     */
    private fun bindStartAssessmentLoader() {
        viewModel.getSyncObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { startAssessmentLoading ->
                    if (startAssessmentLoading) {
                        showLoadingDialog(R.string.starting_assessment)
                    } else {
                        dismissProgressDialog()
                    }
                },
                {

                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The click source is subscribed on the main thread, where view listeners must be attached;
     * the certificate result is fetched on IO and the penalty sheet shown back on main.
     */
    private fun bindWrongAnswerInfo() {
        binding.wrongAnswerInfoIv.clicks()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .throttleFirstMillis()
                    .observeOn(Schedulers.io())
                    .switchMap {
                        viewModel.getCertificateResult()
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
     * Carries resume requests; the Boolean value is never read. It emits on a resume click and
     * when the entity subscription finds a pending resume flag. A PublishSubject does not replay,
     * so without a bottom bar, when bindInProgressView never subscribes, these emissions are lost.
     */
    private val timeUpSubject : PublishSubject<Boolean> = PublishSubject.create()

    /** The time-up sheet's subscriptions, apart from the start-to-stop ones. */
    private val dialogCompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Shows the time-up sheet for the given info and marks it shown for that entity right away,
     * before any button is pressed. Null input does nothing.
     */
    private fun showTimeUpPopupFor(timeUpInfo: AssessmentTimeUpVo?) {
        if (timeUpInfo == null) return
        val timeUpDialog =
            TimeUpDialogFactory().buildDialog(requireContext(), timeUpInfo)
        timeUpDialog.show(childFragmentManager, "showTimeUpPopUP")
        // Key example: entity id abc gives abc_ASSESSMENT_TIME_UP_DISPLAYED; "%1s" only sets a
        // minimum width of one, so the id appears unchanged. bindInProgressView reads the same
        // key.
        rxSharedPreferences.getBoolean(
            String.format(
                "%1s_ASSESSMENT_TIME_UP_DISPLAYED",
                timeUpInfo.entityVo.id
            ),
            false
        ).set(true)
        // Each sheet event goes to the info's onPopupEvent first and then dismisses the sheet; the
        // subscription belongs to dialogCompositeDisposable, so it ends in onDestroyView.
        timeUpDialog.result()
            .doOnNext {
                timeUpInfo.onPopupEvent(it)
            }
            ?.subscribe({
                timeUpDialog.dismiss()
            }, {
            })?.addTo(dialogCompositeDisposable)
    }

    /**
     * Emits true when exact alarms can be scheduled, which always holds below Android 12 (S).
     * Otherwise it shows an explanation sheet and emits false whatever the choice, opening the
     * exact-alarm settings screen first when confirmed, so the user must tap again after granting.
     * With no attached context it emits false at once.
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
            // HTML text: bold title, blank line, description, blank line.
            val message =
                "${boldText((getString(R.string.alarm_permission_title)))}<br><br>${getString(R.string.alarm_permission_description)}<br><br>"

            val timeUpPopup = InfoSheetFactory.create(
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
            // Any result other than true, including a non-boolean one, counts as declining.
            timeUpPopup.result()
                .map { confirm -> confirm == true }
                .map { confirm ->
                    if (confirm) {
                        // The package URI points the settings screen at this app's own entry.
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
     * Unbinds navigation and halts the in-progress countdown while the fragment is stopped;
     * navigator.bind in initializeListeners is the counterpart.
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

    override fun onDestroyView() {
        // Cleared before super, so time-up sheet subscriptions end while the view still exists.
        dialogCompositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * The list adapter and bottom bar set up here are what the listener bindings use; without the
     * bottom bar none of the button flows are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = ExpandableListManager(buildAdapterItems())
        binding.recyclerView.adapter = adapter
        // Hands viewModel to the layout's data binding.
        binding.assessmentViewModel = viewModel
        initBinding()
    }

    /**
     * Either score label opens the summary; both click streams share one throttle, so taps on both
     * in quick succession yield one navigation.
     */
    private fun finalScoreClicks() {
        binding.finalScoreTv.clicks()
            .mergeWith(binding.finalScoreValueTv.clicks())
            .throttleFirstMillis()
            .switchMap {
                viewModel.getSummaryFragmentNavigateEvent()
            }
            .subscribe(viewModel.navigationEvents)
            .addTo(compositeDisposable)
    }

    private fun initBinding() {
        // The bottom bar lives outside this fragment's layout, in a container from the holder. Its
        // old children are removed first, so repeated creation keeps a single bar. With no
        // container, bottomBinding stays null.
        val container = containerProvider?.getContainer()
        if (container != null) {
            bottomBinding =
                AssessmentBottomActionBinding.inflate(layoutInflater, container, false)
            container.removeAllViews()
            container.addView(bottomBinding!!.root)
        }
    }

    private fun bindButtons() {
        // Runs only when the bottom bar exists, so each flow is bound to the same buttons
        // handleAssessmentButtonVisibility updates.
        bottomBinding?.let { buttons ->
            bindStartAssessmentButton(buttons)
            bindReattemptButtons(buttons)
            bindInProgressView(buttons)
        }
    }

    private fun bindDescription() {
        // Uses the activity's fragment manager, so the context must be a FragmentActivity; a null
        // description opens the sheet with empty text.
        binding.descriptionTv.clicks().subscribe {

            InfoSheetFactory.create(
                requireContext(),
                leftButtonText = R.string.empty,
                title = R.string.empty,
                rightButtonText = R.string.descriptions,
                showRightButton = false,
                htmlDescription = viewModel.getEntityVo()?.description ?: "",
            ).show(
                (context as FragmentActivity).supportFragmentManager,
                "Info"
            )
        }
            .addTo(compositeDisposable)
    }

    /**
     * Three flows on the in-progress view: resume clicks feed timeUpSubject, timeUpSubject drives
     * the resume navigation, and time-up events may show the time-up sheet.
     */
    private fun bindInProgressView(buttons: AssessmentBottomActionBinding) {
        buttons.progressView
            .events
            .filter { event ->
                event == AssessmentResumeEvent.RESUME_CLICKED
            }
            .throttleFirstMillis()
            .subscribe(
                { timeUpSubject.onNext(true) },
                { })
            .addTo(compositeDisposable)
        // Every emission, from a click or from a pending resume flag, is tracked and turned into
        // the resume navigation event on IO; failed lookups are dropped.
        timeUpSubject
            .observeOn(Schedulers.io())
            .doOnNext { viewModel.trackCertificateDialog() }
            .switchMap { viewModel.getDetailsNavigationEventForResume() }
            .successValues()
            .subscribe(viewModel.navigationEvents)
            .addTo(compositeDisposable)
        // Decides whether the time-up sheet opens on its own.
        buttons.progressView
            .events
            .filter { event ->
                event == AssessmentResumeEvent.TIME_UP ||
                    event == AssessmentResumeEvent.TIME_UP_ON_SETUP
            }
            .throttleFirstMillis()
            .distinctEvents()
            .filter { inProgressAssessmentViewState ->
                when (inProgressAssessmentViewState) {
                    // Time-up reported while the view is being set up counts only if the entity
                    // already ended by timeout: status TIMEDOUT or SUBMITTED_ON_TIMEOUT passes,
                    // any other status filters the event out.
                    AssessmentResumeEvent.TIME_UP_ON_SETUP -> {
                        val status = viewModel.getEntityStatus()
                        status == EntityStatus.SUBMITTED_ON_TIMEOUT || status == EntityStatus.TIMEDOUT
                    }
                    AssessmentResumeEvent.TIME_UP -> true
                    else -> false
                }
            }
            .filter { viewModel.getGamificationTimeData() != null }
            .map { viewModel.getGamificationTimeData()!! }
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

    /**
     * Copies each visibility flag onto the bottom bar; progress details are set only when the
     * in-progress view is shown.
     */
    private fun handleAssessmentButtonVisibility(buttonVisibility: AssessmentButtonVisibility) {
        LogUtils.logDebug("assessment", "handleAssessmentButtonVisibility $buttonVisibility")
        val buttons = bottomBinding
        if (buttons != null) {
            buttons.startAssessment.visibility = visibleIf(buttonVisibility.showStart)
            buttons.progressView.visibility = visibleIf(buttonVisibility.showInProgress)
            if (buttonVisibility.showInProgress) {
                buttons.progressView.setRunningOutTime(buttonVisibility.runningOutTime)
                buttons.progressView.setTimeRemaining(buttonVisibility.timeRemaining)
                // The resume control shows only when the running-out time is above zero.
                buttons.progressView.setResumeVisibility(buttonVisibility.runningOutTime > 0)
            }
            buttons.reAttemptAssessment.visibility = visibleIf(buttonVisibility.showReattempt)
            if (buttonVisibility.showReattempt) {
                buttons.reAttemptAssessment.text =
                    if (buttonVisibility.reattemptCount in 1..99) {
                        getString(R.string.reattempt_assessment) + "(" +
                            buttonVisibility.reattemptCount.formatNumber() + "/" +
                            buttonVisibility.maxReattempts.formatNumber() + ")"
                    } else {
                        getString(R.string.reattempt_assessment)
                    }
            }
            buttons.reeCertifyAssessment.visibility = visibleIf(buttonVisibility.showRecertify)
            buttons.titleText.visibility = visibleIf(buttonVisibility.showCompleted)
        } else {
            LogUtils.logDebug("assessment", "bottomContainer is null at handleAssessmentButtonVisibility")
        }
    }

    /**
     * A passing cut-off shows the passed or the failed badge; a certificate the learner did not
     * earn shows the failed-certificate view.
     */
    private fun applyStateVisibility(details: AssessmentEntityDetailsVo) {
        // With passing score disabled, both cut-off badges stay hidden; the failed-certificate
        // view depends only on the certificate flags.
        val scoreDetails = details.completedScoreDetails
        binding.cutOffPassedView.visibility = visibleIf(details.isPassingScoreEnabled && scoreDetails.isPassingCutOffAchieved)
        binding.cutOffFailedView.visibility = visibleIf(details.isPassingScoreEnabled && !scoreDetails.isPassingCutOffAchieved)
        binding.failedCertificateView.visibility = visibleIf(scoreDetails.isCertificatePresent && !scoreDetails.isPassedCertificate)
    }

    /**
     * Order matters: the navigator is bound to navigationEvents before any flow can push to it,
     * and the button, loader and click flows are subscribed before viewModel.initialize() runs.
     */
    override fun initializeListeners() {
        super.initializeListeners()
        assessmentManager.reset()
        navigator.bind(this, viewModel.navigationEvents)
        bindButtons()
        bindLoader()
        bindStartAssessmentLoader()
        bindWrongAnswerInfo()
        bindItemClicks()
        subscribeSummary()
        finalScoreClicks()
        viewModel.initialize()
        bindDescription()
        // A refresh signal from the details view model, which may belong to the parent screen,
        // reloads this assessment.
        entityDetailsViewModel.getRefreshSubject()
            .applyMainScheduler()
            .subscribe(
                { viewModel.refresh() },
                { }
            )
            .addTo(compositeDisposable)
        // Each entity emission redraws the screen: data binding, description visibility, badges,
        // list rows and buttons, then switches to the content state.
        viewModel.getEntitySubject()
            .observeOnMain()
            .subscribe(
                { assessmentEntityDetailsVo ->
                    binding.entityItemViewModel = assessmentEntityDetailsVo
                    // The flag is cleared right after one resume request, so later emissions do
                    // not resume again.
                    if (viewModel.shouldResumeAssessment()) {
                        timeUpSubject.onNext(true)
                        viewModel.clearResumeFlag()
                    }
                    val description: CharSequence? = assessmentEntityDetailsVo.entityVo.description
                    // Hidden for a null or empty description.
                    binding.descriptionTv.visibility = visibleIf(!description.isNullOrEmpty())
                    applyStateVisibility(assessmentEntityDetailsVo)
                    adapter?.submitList(assessmentEntityDetailsVo.items)
                    handleAssessmentButtonVisibility(assessmentEntityDetailsVo.assessmentButtonVisibility)
                    viewModel.showContentState()
                },
                { }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Shows the penalty explanation only for NUMBER and PERCENT types; any other type shows
     * nothing. A null penalty counts as 0.
     */
    private fun updateWrongAttemptPenalty(assessmentEntity: AssessmentEntityDetailsVo) {
        val wrongAttemptPenaltyType = assessmentEntity.entityVo.wrongAttemptPenaltyType
        val wrongAttemptPenalty = assessmentEntity.entityVo.wrongAttemptPenalty ?: 0

        if (wrongAttemptPenaltyType == WrongAttemptPenaltyType.NUMBER ||
            wrongAttemptPenaltyType == WrongAttemptPenaltyType.PERCENT) {
            val wrongAttemptDescription =
                getString(
                    R.string.wrong_penalty_description,
                    wrongAttemptPenalty.formatNumber(),
                    100.formatNumber(),
                    wrongAttemptPenalty.formatNumber(),
                    wrongAttemptPenalty.formatNumber()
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
     * A row click toggles that row's expansion on the main thread, then asks the view model on IO
     * for a navigation event for the row; failed lookups are dropped.
     */
    private fun bindItemClicks() {
        binding.recyclerView.itemClickObserver
            .throttleFirstMillis()
            .filter { adapter != null }
            .map { itemClickEvent ->
                adapter!!.getItemAt(itemClickEvent.position)!!
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                adapter?.toggleExpanded(it)
            }
            .observeOn(Schedulers.io())
            .switchMap { item ->
                viewModel.getNavigateEventFromRecycler(item)
            }
            .successValues()
            .subscribe(viewModel.navigationEvents)
            .addTo(compositeDisposable)
    }

    private fun subscribeSummary() {
        // Score-board clicks reopen the time-up sheet without checking the shown-once preference,
        // so it can be reviewed here at any time.
        summaryScoreBoardAdapter.getClickEvents()
            .filter { viewModel.getGamificationTimeData() != null }
            .map {
                viewModel.getGamificationTimeData()!!
            }
            .observeOnMain()
            .subscribe(
                { timeUpInfo ->
                    showTimeUpPopupFor(timeUpInfo)
                }, { }
            ).addTo(compositeDisposable)
    }

    /**
     * Returns no page data while there is no entity; otherwise module properties plus a fixed
     * stream label and the screen the user came from.
     */
    override fun getTrackingPageData(): Map<String, String> {
        val entityVo = viewModel.getEntityVo()
        if (entityVo == null) return emptyMap()
        val pageData = ModuleEventTracker.buildModuleProperties(
            entityVo
        ).toMutableMap()
        pageData["stream"] = "Learning Apps"
        pageData["redirected_from"] = viewModel.fromScreen
        return pageData
    }

    override fun handleError(error: ErrorMessage) {
        // Only the listed error kinds show a snackbar; any other ErrorMessage is ignored here.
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
     * Registers one row adapter per row kind, each pairing a predicate with the layout that
     * renders matching items.
     */
    private fun buildAdapterItems(): AdapterBuilder<String, RecyclerRowItem<String>> {
        val builder = AdapterBuilder<String, RecyclerRowItem<String>>()
        builder.add(
            BindingRowAdapter(
                ExpandableTitleSectionPredicate,
                R.layout.assessment_recycler_view_title
            )
        )
        builder.add(
            BindingRowAdapter(
                ProgressRowPredicate,
                R.layout.assessment_instructions_title
            )
        )
        builder.add(
            BindingRowAdapter(
                SectionRowPredicate,
                R.layout.assessment_topic_list_item
            )
        )
        builder.add(
            BindingRowAdapter(
                ItemRowPredicate,
                R.layout.assessment_instruction_item
            )
        )
        // The same instance kept in the field, so clicks on these rows reach subscribeSummary.
        builder.add(summaryScoreBoardAdapter)
        builder.add(
            BindingRowAdapter(
                RowItemTypeFilter,
                R.layout.assessment_summary_learning_object_item
            )
        )
        builder.add(
            BindingRowAdapter(
                SecondRowItemTypeFilter,
                R.layout.reveal_answer_hidden
            )
        )
        return builder
    }
}
