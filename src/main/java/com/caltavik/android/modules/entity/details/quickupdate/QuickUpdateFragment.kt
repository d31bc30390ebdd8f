/*
 * Shows a quick-update entity screen: it watches the view model's state, fills a progress view
 * with e-sign and leaderboard options, and embeds a child fragment for the content itself. Each
 * state emission first copies its entity into the shared e-sign view model, then redraws the
 * progress view. The e-sign buttons read that stored entity, so they act on the most recent state.
 * Navigation events from both view models go to one navigator. An e-sign login is started from
 * here, and its activity result is passed to a shared relay.
 */
package com.caltavik.android.modules.entity.details.quickupdate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import analytics.ModuleEventTracker
import app.ui2.BaseBindingFragment
import com.harley_davidson.hdu.R
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.login.LoginActivity
import com.caltavik.android.modules.entity.details.ESignBottomSheetLauncher
import com.caltavik.android.modules.entity.details.ESignSharedViewModel
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentProvider
import com.caltavik.android.modules.vos.WelbeTraFetcherDetails
import com.caltavik.android.vos.entity.GamificationEntityVO
import app.binding.EntityQuickUpdateFragmentBinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.navigation5.EntityPage
import app.reviewer.di.throttleClicks
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.subscribeOnMain
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import gamification.viewdata.ViewData
import viewmodel2.FragmentViewModelFactory
import viewevents.bindView

class QuickUpdateFragment(
    private val viewModelFactory: QuickUpdateFragmentViewModel.Factory,
    private val eSignViewModelFactory: ESignSharedViewModel.Factory,
    private val welbeTraFragmentProvider: WelbeTraFragmentProvider,
    private val navigator: EntityDetailsNavigator,
    private val eSignUtils: ESignBottomSheetLauncher
) : BaseBindingFragment<EntityQuickUpdateFragmentBinding, QuickUpdateFragmentViewModel>(
    R.layout.entity_quick_update_fragment
) {

    /**
     * Built lazily by the factory from this fragment's arguments, with an empty bundle when there
     * are none.
     */
    override val viewModel by viewModels<QuickUpdateFragmentViewModel> {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Gets the same arguments as the main view model; its entityVo is filled from each state
     * emission in onViewCreated.
     */
    private val eSignSharedViewModel by viewModels<ESignSharedViewModel> {
        FragmentViewModelFactory(eSignViewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Holds the subscription to the progress view's action stream from the latest setupUI call, so
     * that one can be dropped before the next is made.
     */
    private var actionDisposable: Disposable? = null

    /**
     * If a child with this tag already exists, for example one the fragment manager restored after
     * recreation, it returns early so the content is not added twice. The same tag is used for
     * this lookup and for the replace below.
     */
    private fun addWelbeTraFragment() {
        if (childFragmentManager.findFragmentByTag(welbeTraFragmentProvider.getFragmentTag(false)) != null) return

        // Identifies the content by id, version and series, with the type fixed to UPDATE.
        val lofDetails = WelbeTraFetcherDetails(
            viewModel.entityId,
            viewModel.entityVersion,
            EntityType.UPDATE,
            viewModel.seriesId
        )

        val showNotification = viewModel.shouldShowNotification

        childFragmentManager.beginTransaction().apply {
            // The four fades cover enter, exit, pop enter and pop exit.
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            replace(
                R.id.frameLayout,
                welbeTraFragmentProvider.createFragment(
                    lofDetails,
                    viewModel.nextEntityId,
                    viewModel.isViaDeeplink,
                    viewModel.isViaNotification,
                    viewModel.isViaPushNotification,
                    showNotification,
                    viewModel.entityLite,
                    viewModel.getFromScreen(),
                    viewModel.contentLoadActionId
                ),
                welbeTraFragmentProvider.getFragmentTag(false)
            )
            commit()
        }
    }

    /**
     * Any one condition is enough. For example, maxScore 0 with showESign false and
     * showLeaderboard true gives true.
     */
    private fun isESignEnabled(
        vo: GamificationEntityVO,
        showESign: Boolean,
        showLeaderboard: Boolean
    ) =
        vo.maxScore > 0 || showESign || showLeaderboard

    /**
     * Both buttons sit inside moduleProgressView, and their clicks are merged so either one opens
     * the same bottom sheet. Throttling limits rapid repeat taps. flatMapSingle waits for the
     * sheet's Single before the stream continues. Errors go to handleThrowable, and the
     * subscription is released with the view's disposables.
     */
    private fun handleESignButtons() {
        val eSignBtnClicks =
            binding.moduleProgressView.findViewById<View>(R.id.eSignBtn).bindView()
        val viewESignClicks =
            binding.moduleProgressView.findViewById<View>(R.id.viewESign).bindView()

        eSignBtnClicks.mergeWith(viewESignClicks)
            .throttleClicks()
            .observeOnIo()
            .flatMapSingle {
                // entityVo is read when the click arrives, so it holds whatever the latest state
                // stored.
                eSignUtils.showESignBottomSheet(
                    childFragmentManager,
                    eSignSharedViewModel.entityVo
                )
            }
            .subscribeMainObserveMain()
            .subscribe({}, ::handleThrowable)
            .addTo(getViewDisposables())
    }

    private fun setupUI(viewData: ViewData) {
        binding?.let { itBinding ->
            // binding variable id 16 holds the gamification entity shown by the layout
            itBinding.setVariable(16, viewData.gamificationEntityVO)

            val showESign = eSignSharedViewModel.shouldShowESign(viewData.entityVo)
            // The leaderboard is offered only when the feature is enabled and the entity is marked
            // hall-of-fame.
            val showLeaderboard =
                eSignSharedViewModel.isLeaderboardEnabled() && viewData.gamificationEntityVO.isHallOfFame

            // Hidden entirely (gone) when none of the e-sign, leaderboard or score conditions
            // hold.
            itBinding.moduleProgressView.visibility = isESignEnabled(
                viewData.gamificationEntityVO,
                showESign,
                showLeaderboard
            ).toVisibilityOrGone()
            itBinding.moduleProgressView.setData(
                viewData.gamificationEntityVO,
                showESign,
                viewData.entityVo,
                showLeaderboard
            )

            // Every state emission calls setupUI. Without this dispose, each call would add
            // another subscriber, and one action would push several navigation events.
            actionDisposable?.dispose()
            actionDisposable = itBinding.moduleProgressView.actionSubject.hide()
                .subscribe { actionType ->
                    viewModel.navigationEvents.accept(
                        EntityPage.HallOfFamePage(
                            viewModel.entityId,
                            viewModel.nextEntityId,
                            viewModel.seriesId,
                            7,
                            actionType.ordinal,
                            viewData.gamificationEntityVO.isHallOfFame,
                            viewModel.entityLite,
                            getTrackingPageName()
                        )
                    )
                }.addTo(getViewDisposables())
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Merging both streams lets one navigator serve the page's events and the e-sign events
        // alike.
        val navEvents =
            viewModel.navigationEvents.mergeWith(eSignSharedViewModel.navigationEvents)
        navigator.bind(this, navEvents)
        // Each emitted e-sign VO starts LoginActivity with extras that mark the login as being for
        // e-sign. This subscription is held in the fragment's disposables, not the view's.
        eSignSharedViewModel.esignSubject
            .subscribeOnMain()
            .subscribe({ vo ->
                val intent = Intent(requireContext(), LoginActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "isLoginForESign" to true,
                            "eSignVo" to vo,
                            "fromScreen" to getTrackingPageName()
                        )
                    )
                }
                // 1009: request code of the login started for eSign
                startActivityForResult(intent, 1009, null)
            }, ::handleThrowable)
            .addTo(getDisposables())
    }

    /**
     * Returns an empty map until resultLiveData holds an entityVo. Otherwise it adds three keys to
     * the tracker's params, and a missing action id becomes an empty string.
     */
    override fun getTrackingPageData(): Map<String, String> =
        viewModel.resultLiveData.value?.entityVo?.let {
            ModuleEventTracker.trackModuleViewed(it).eventParams.toMutableMap().apply {
                put("stream", "Learning Apps")
                put("mt_app_action_id", viewModel.contentLoadActionId ?: "")
                put("redirected_from", viewModel.getFromScreen())
            }
        } ?: mapOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is published, including the e-sign login's, so listeners on the relay can
        // react to it.
        ActivityResultRelay.instance.publish(
            ActivityResult(
                requestCode,
                resultCode,
                data
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // After stop, navigation events no longer reach the navigator until it is bound again.
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // The entity is stored before setupUI so that the button clicks and the UI refer to
            // the same entity.
            eSignSharedViewModel.entityVo = it.entityVo
            setupUI(it)
        }
        handleESignButtons()
        // This runs on every view creation; the tag check inside prevents a duplicate child.
        addWelbeTraFragment()
    }
}
