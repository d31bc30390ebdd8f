/*
 * Shows a course's details. It observes the view model's course state, fills data-binding
 * variables, sets the visibility of the description, progress and ranking views, and inserts a
 * bottom bar into the shared content frame alongside a child list fragment. Button clicks run
 * through Rx streams that are tied to view or fragment disposables. They end in view-model
 * navigation, an e-sign bottom sheet, a login screen for e-signing, or a reattempt dialog. The
 * reattempt flow attaches a temporary observer to uiState only after the user confirms, and
 * detaches it once the state settles to error or idle.
 */
package com.caltavik.android.modules.entity.details.course

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import analytics.ModuleEventTracker
import app.ui2.BaseBindingFragment
import app.binding.EntityDetailsBinding
import com.google.android.material.snackbar.Snackbar
import com.harley_davidson.hdu.R
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.login.LoginActivity
import com.caltavik.android.modules.entity.details.ESignBottomSheetLauncher
import com.caltavik.android.modules.entity.details.ESignSharedViewModel
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentProvider
import com.caltavik.android.modules.vos.WelbeTraFetcherDetails
import com.caltavik.android.vos.entity.GamificationEntityVO
import app.databinding3.CourseFragmentBottomViewBinding
import app.course.di.CourseViewState
import app.course.di.ReattemptDialogLauncher
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.HtmlWebViewFactory
import entity.ListLayoutHolder
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.navigation5.EntityPage
import app.reviewer.di.debounceViewFirstAction
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.subscribeOnMain
import ui.state2.UiState
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory
import java.util.concurrent.TimeUnit

class CourseFragment(
    private val viewModelFactory: CourseFragmentViewModel.Factory,
    private val factory: ESignSharedViewModel.Factory,
    private val welbeTraFragmentProvider: WelbeTraFragmentProvider,
    private val navigator: EntityDetailsNavigator,
    private val entityRootViewProvider: ListLayoutHolder,
    private val eSignUtils: ESignBottomSheetLauncher
) : BaseBindingFragment<EntityDetailsBinding, CourseFragmentViewModel>(R.layout.entity_course_fragment) {

    /**
     * Set when the bottom bar is first inflated into the content frame and cleared in
     * onDestroyView. A non-null value means the frame already holds this bar, so later states only
     * update its flags.
     */
    private var bottomBinding: CourseFragmentBottomViewBinding? = null

    /**
     * True only during the observe call in observeReattemptState, so a value that LiveData replays
     * at once to the new observer is ignored.
     */
    private var skipStaleReattemptState = false

    /**
     * One instance is kept so the same observer can be added when the user confirms and removed
     * again by resetReattemptObserver.
     */
    private val reattemptObserver = reattemptStateObserver()

    /**
     * Both view models receive the fragment arguments, or an empty bundle when none were set.
     */
    override val viewModel: CourseFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    private val eSignViewModel: ESignSharedViewModel by viewModels {
        FragmentViewModelFactory(factory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * CANCEL only logs. REATTEMPT attaches the uiState observer before calling the view model, so
     * states produced by the request reach renderReattemptState. Any other action is ignored.
     */
    private fun onBottomSheetAction(action: BaseFormBottomFragment.SessionAction) {
        when (action) {
            BaseFormBottomFragment.SessionAction.CANCEL -> Logger.log("Do nothing")
            BaseFormBottomFragment.SessionAction.REATTEMPT -> {
                observeReattemptState()
                viewModel.handleReattemptAction()
            }
            else -> Unit
        }
    }

    /**
     * Loading shows a dialog and keeps observing. Error and Idle both end the flow: they detach
     * the observer, close the dialog and show a snackbar, so Idle is what the user sees as a
     * successful reset.
     */
    private fun renderReattemptState(state: UiState) {
        when (state) {
            is UiState.Loading -> {
                showDialog(R.string.loading, R.string.message_entity_reattempt)
            }

            is UiState.Error -> {
                resetReattemptObserver()
                dismissDialog()
                Snackbar.make(requireView(), R.string.error_unable_to_reset_entity, Snackbar.LENGTH_SHORT).show()
            }

            is UiState.Idle -> {
                resetReattemptObserver()
                dismissDialog()
                Snackbar.make(requireView(), R.string.message_entity_reattempt_successful, Snackbar.LENGTH_SHORT).show()
            }

            else -> Unit
        }
    }

    /**
     * If contentFrame is null nothing is inflated, and because bottomBinding then stays null the
     * click listener below is skipped as well.
     */
    private fun bindBottomView(state: CourseViewState) {
        entityRootViewProvider.contentFrame?.also {
            if (bottomBinding == null) {
                // Clears whatever the frame held before. attachToRoot is false, so addView below
                // does the attaching.
                it.removeAllViews()
                bottomBinding = DataBindingUtil.inflate<CourseFragmentBottomViewBinding>(
                    LayoutInflater.from(requireContext()),
                    R.layout.course_fragment_bottom_view,
                    it,
                    false
                )
                it.addView(bottomBinding!!.root)
                // The e-sign click streams are wired only together with inflation, so repeated
                // states do not stack subscriptions.
                handleESignButtons()
            }
            // Refreshed on every state, even when the bar already exists.
            bottomBinding!!.showESign = eSignViewModel.shouldShowESign(state.entityVo)
            bottomBinding!!.isESigned = state.entityVo.isESigned ?: false
        }
        // Reassigned on each state; setting a click listener replaces the previous one.
        bottomBinding?.actionButton?.setOnClickListener {
            viewModel.navigateToFullScreenMap()
        }
    }

    private fun resetReattemptObserver() {
        viewModel.uiState.removeObserver(reattemptObserver)
    }

    /**
     * Does nothing and yields null when binding is null; otherwise applies every update and then
     * refreshes the bottom bar.
     */
    private fun renderCourseState(state: CourseViewState) = binding?.run {
        // Binding variables: course map, gamification entity, entity
        setVariable(12, state.courseMap)
        setVariable(16, state.gamificationEntity)
        setVariable(18, state.entityVo)
        val showESign = eSignViewModel.shouldShowESign(state.entityVo)
        val description = state.entityVo.description
        // The divider and title appear only for a non-empty description. The title's tag stores
        // the text, or an empty string when it is null, for the title click handler.
        divider.visibility = (!description.isNullOrEmpty()).toVisibilityOrGone()
        title.visibility = (!description.isNullOrEmpty()).toVisibilityOrGone()
        title.tag = description ?: ""
        // Hall-of-fame mode needs both the leaderboard flag and the entity's own flag.
        val isEntityForHallOfFame = eSignViewModel.isLeaderboardEnabled() &&
            state.gamificationEntity.isHallOfFame
        // The progress view and the second divider share one rule. For example, maxScore 0 with no
        // e-sign and no hall of fame hides both, while maxScore 10 alone shows them.
        moduleProgressView.visibility =
            hasRankingVisibility(state.gamificationEntity, showESign, isEntityForHallOfFame).toVisibilityOrGone()
        divider2.visibility =
            hasRankingVisibility(state.gamificationEntity, showESign, isEntityForHallOfFame).toVisibilityOrGone()
        // The progress card and the container stay visible unless the entity is COMPLETED and
        // cannot be reattempted.
        progressSection.cardView.visibility = (
            state.gamificationEntity.status != EntityStatus.COMPLETED ||
                state.gamificationEntity.canReattempt()
            ).toVisibilityOrGone()
        container.visibility = (
            state.gamificationEntity.status != EntityStatus.COMPLETED ||
                state.gamificationEntity.canReattempt()
            ).toVisibilityOrGone()
        moduleProgressView.setData(state.gamificationEntity, showESign, state.entityVo, isEntityForHallOfFame)
        bindBottomView(state)
    }

    private fun addWelbeTraFragment() {
        // The fixed tag makes this idempotent: if a fragment with that tag already exists, such as
        // one restored by the fragment manager, no second one is added.
        if (childFragmentManager.findFragmentByTag("WelbeTraListFragment::class") != null) {
            return
        }

        val welbeTraFetcherDetails =
            WelbeTraFetcherDetails(viewModel.entityId, viewModel.entityVersion, EntityType.COURSE, viewModel.seriesId)
        // Evaluated only after the tag check, so it runs only when a new list fragment is built;
        // the result is passed in as the disabled flag.
        val isDisabled = viewModel.consumeNotificationAction()
        val fragment = welbeTraFragmentProvider.createFragment(
            welbeTraFetcherDetails,
            viewModel.nextEntityId,
            viewModel.viaDeeplink,
            viewModel.viaNotification,
            viewModel.viaPushNotification,
            isDisabled,
            viewModel.entityVoLite,
            viewModel.getFromScreen(),
            viewModel.contentLoadActionId
        )
        childFragmentManager.run {
            beginTransaction().apply {
                // The fade animations cover enter, exit, pop-enter and pop-exit.
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                replace(R.id.frameLayout, fragment, "WelbeTraListFragment::class")
                commit()
            }
        }
    }

    /**
     * Each progress-view action opens the hall-of-fame page with the action's ordinal. The
     * subscription lives with the view disposables.
     */
    private fun addProgressClicks() = binding?.run {
        moduleProgressView.actionSubject.share().subscribe {
            viewModel.navigationEvents.accept(
                EntityPage.HallOfFamePage(
                    viewModel.entityId, viewModel.nextEntityId, viewModel.seriesId,
                    7, it.ordinal, viewModel.isHallOfFame(), viewModel.entityVoLite,
                    getTrackingPageName()
                )
            )
        }.addTo(getViewDisposables())
    }

    /**
     * If uiState already holds a value and the view lifecycle is at least started, LiveData
     * delivers it synchronously inside observe. The flag is true only around that call, so a
     * leftover state from an earlier attempt is not rendered again, while later emissions are.
     */
    private fun observeReattemptState() {
        skipStaleReattemptState = viewModel.uiState.value != null
        viewModel.uiState.observe(viewLifecycleOwner, reattemptObserver)
        skipStaleReattemptState = false
    }

    /**
     * True if the entity has a positive maxScore, e-sign is shown, or hall of fame applies.
     */
    private fun hasRankingVisibility(vo: GamificationEntityVO, showESign: Boolean, isEntityForHallOfFame: Boolean) =
        vo.maxScore > 0 || showESign || isEntityForHallOfFame

    private fun reattemptStateObserver() = Observer<UiState> { viewState ->
        if (!skipStaleReattemptState) renderReattemptState(viewState)
    }

    /**
     * Both e-sign buttons live inside moduleProgressView. Their clicks are merged and debounced,
     * and each one launches the sheet with the entity currently stored on eSignViewModel. An error
     * is passed to handleThrowable and ends the stream.
     */
    private fun handleESignButtons() {
        Observable.merge(
            binding!!.moduleProgressView.findViewById<View>(R.id.eSignBtn).clicks(),
            binding!!.moduleProgressView.findViewById<View>(R.id.viewESign).clicks()
        )
            .debounceViewFirstAction()
            .subscribeOnMain()
            .flatMapSingle {
                // flatMapSingle lets results from overlapping sheets all pass through, and each
                // result is then ignored.
                eSignUtils.showESignBottomSheet(childFragmentManager, eSignViewModel.entityVo)
            }
            .subscribeMainObserveMain()
            .subscribe(
                {
                },
                { throwable ->
                    handleThrowable(throwable)
                }
            ).addTo(getViewDisposables())
    }

    /**
     * switchMapMaybe drops a pending dialog result when the button is clicked again, so only the
     * latest dialog's action is handled. The subscription lives with the fragment-level
     * disposables.
     */
    private fun handleReattemptClick() {
        binding?.progressSection?.secondaryButton?.let { button ->
            button.clicks().share()
                .switchMapMaybe {
                    ReattemptDialogLauncher().show(childFragmentManager, requireContext())
                }
                .subscribe { event ->
                    onBottomSheetAction(event)
                }
                .addTo(getDisposables())
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Navigation events from both view models go through one navigator binding, which onStop
        // unbinds.
        val mergeWith = viewModel.navigationEvents.mergeWith(eSignViewModel.navigationEvents)
        navigator.bind(this, mergeWith)
        // Each e-sign emission opens the login screen in e-sign mode, and the result comes back
        // through onActivityResult.
        eSignViewModel.esignSubject.observeOnMain().subscribe(
            {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "isLoginForESign" to true,
                        "eSignVo" to it,
                        "fromScreen" to getTrackingPageName()
                    )
                )
                startActivityForResult(intent, 1009, null)
            },
            {
                handleThrowable(it)
            }
        ).addTo(getDisposables())

        // Each click fetches the first next id off the main thread and drops empty ids. Back on
        // main, results within one second of the last accepted one are ignored before navigating.
        // An error ends the stream after handleThrowable.
        binding?.progressSection?.primaryButton?.let { button ->
            button.clicks()
                .observeOn(Schedulers.io())
                .flatMapMaybe {
                    viewModel.nextWelbeTraIds().firstElement()
                }
                .filter { welbeTraId ->
                    welbeTraId.isNotEmpty()
                }
                .observeOnMain()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        viewModel.navigateToWelbeTra(it)
                    },
                    {
                        handleThrowable(it)
                    }
                ).addTo(getDisposables())
        }

        binding?.title?.let { title ->
            title.clicks().subscribe {
                // The description comes from the tag set in renderCourseState, and the dialog is
                // created non-cancelable.
                HtmlWebViewFactory.createWebView(
                    requireContext(),
                    R.string.empty,
                    R.string.empty,
                    R.string.descriptions,
                    isCancelable = false,
                    description = title.tag as String
                ).show(childFragmentManager, "Info")
            }.addTo(getDisposables())
        }

        handleReattemptClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("CourseFragment onViewCreated ${hashCode()}")
        // The entity is stored on eSignViewModel before rendering, so the e-sign button stream
        // launches with the latest entity.
        viewModel.courseViewState.observe(viewLifecycleOwner) { state ->
            eSignViewModel.entityVo = state.entityVo
            renderCourseState(state)
        }
        addWelbeTraFragment()
        addProgressClicks()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result, including the e-sign login's request code, is forwarded to the shared
        // relay.
        ActivityResultRelay.instance.publish(
            ActivityResult(
                requestCode,
                resultCode,
                data
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.uiState.removeObservers(this)
        // Cleared so that the next view's first state inflates a fresh bar into the content frame.
        bottomBinding = null
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
        viewModel.courseViewState.removeObservers(this)
    }

    /**
     * When a course state exists, returns the module properties plus three extra keys, with a
     * missing action id stored as an empty string; otherwise returns an empty map.
     */
    override fun getTrackingPageData(): Map<String, String> {
        (viewModel.courseViewState.value as CourseViewState?)?.entityVo?.also {
            ModuleEventTracker.buildModuleProperties(it).toMutableMap().let {
                it.put("stream", "Learning Apps")
                it.put("redirected_from", viewModel.getFromScreen())
                it.put("mt_app_action_id", viewModel.contentLoadActionId ?: "")
                return it
            }
        }
        return emptyMap()
    }
}
