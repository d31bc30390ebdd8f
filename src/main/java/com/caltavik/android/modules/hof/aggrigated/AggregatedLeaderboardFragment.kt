/*
 * Shows one entity's sectional rankings in a vertical list and lets the user opt in to or out of
 * the aggregated leaderboard. subscribeToViewModel wires the streams: the entity load, the
 * leaderboard data load, the opt buttons that call the view model's optIn/optOut, and list clicks
 * that post navigation events. Opt results come back through the getUiState LiveData into
 * handleOptStatusState. onStart either starts loading or re-applies cached data. The sections
 * field and the adapter are shared: onViewCreated must create the adapter before
 * applyLeaderboardData fills it, and item clicks read whatever sections were last applied.
 */
package com.caltavik.android.modules.hof.aggrigated

import analytics.LeaderboardTracker
import analytics.ModuleProgressEvents
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseBindingFragment
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.datasource.modules.leaderboard.LeaderboardConfig
import com.caltavik.android.vos.leaderboard.SectionalRanking
import com.caltavik.content.R
import app.databinding3.HofLeaderboardAggregatedFragmentBinding
import app.coaching.review4.HtmlWebViewFactory
import viewmodel2.FragmentViewModelFactory
import fragment.showErrorToast
import logging.Logger2
import app.navigation5.LeaderboardDestination
import app.factory.hof.LeaderboardNavigator
import app.reviewer.di.onThrottledClick
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.throttleFirstMillis
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import ui.recycler.LayoutRowAdapter
import io.reactivex.rxkotlin.addTo
import app.session.AppSessionStore
import ui.state.AFViewState
import ui.state.SectionData
import app.drawer.UiResult
import app.tracking2.TrackingPageSource
import viewmodel.contentErrorConsumer
import viewevents.bindView

class AggregatedLeaderboardFragment(
    private val viewModelFactory: AggregatedLeaderboardFragmentViewModel.Factory,
    private val leaderboardFragmentNavigator: LeaderboardNavigator,
    private val userContext: AppSessionStore
) : BaseBindingFragment<HofLeaderboardAggregatedFragmentBinding, AggregatedLeaderboardFragmentViewModel>(
    R.layout.hof_leaderboard_aggregated_fragment
),
    TrackingPageSource {

    /**
     * The factory receives the fragment's arguments, or Bundle.EMPTY when there are none, so it
     * never gets a null bundle.
     */
    override val viewModel: AggregatedLeaderboardFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, SectionalRanking>
    lateinit var sections: List<SectionalRanking>
    /**
     * This is read lazily from the "entityId" argument, and the !! makes a missing argument throw
     * on first access.
     */
    private val entityId: String by lazy {
        requireArguments().getString("entityId")!!
    }
    /**
     * The whole config arrives as a Parcelable argument under this key and is required in the same
     * way as entityId.
     */
    private val leaderboardConfig: LeaderboardConfig by lazy {
        requireArguments().getParcelable<LeaderboardConfig>("com.caltavik:ARGS:AggregatedLeaderboardFragment:OPT_STATUS")!!
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        leaderboardFragmentNavigator.bind(this, viewModel.navigationEvents)
        viewModel.getUiState().observe(this, ::handleOptStatusState)
        // The loaded entity is stored in the view model, and the tracking code below reads it back
        // with getEntityVo, skipping tracking while it is still null.
        viewModel.getEntity(entityId).subscribeIoObserveMain().subscribe(
            { viewModel.setEntityVo(it) },
            { Logger2.error(it, "Entity load failed") }
        ).addTo(getDisposables())
        // Only Result.Success updates the screen, so other Result values are ignored here. Errors
        // on the stream itself go to the view model's content error consumer.
        viewModel.loadLeaderboardData().subscribeIoObserveMain().subscribe(
            { if (it is Result.Success) applyLeaderboardData(it.data) },
            { viewModel.contentErrorConsumer().accept(it) }
        ).addTo(getDisposables())

        // throttleFirstMillis keeps only the first of a burst of taps, so a double tap sends one
        // optIn request. The error handler is empty.
        binding.optinButton.bindView()
            .throttleFirstMillis()
            .flatMap { viewModel.optIn() }
            .subscribe(
                {
                    viewModel.getEntityVo()?.apply {
                        LeaderboardTracker.trackLeaderboardOptClicked(
                            OptedState.OPT_IN.name,
                            this
                        )
                    }
                    // This only logs the outcome. The visible opt state is updated from the view
                    // model's UI state in handleOptStatusState.
                    handleOptStatusResult(it)
                },
                { }
            ).addTo(getDisposables())

        binding.optoutButton.bindView()
            .throttleFirstMillis()
            .flatMap { viewModel.optOut() }
            .subscribe(
                {
                    viewModel.getEntityVo()?.apply {
                        LeaderboardTracker.trackLeaderboardOptClicked(
                            OptedState.OPT_OUT.name,
                            this
                        )
                    }
                    handleOptStatusResult(it)
                },
                { }
            ).addTo(getDisposables())

        // Sections can only be opened by users who have opted in
        binding.leaderboardRecycler.itemClickObserver
            .filter {
                (userContext.companySettings.aggLBSettings?.signUpOptIn
                    ?: OptedState.OPT_OUT) == OptedState.OPT_IN
            }
            .subscribe {
                // The clicked position indexes into the sections list that is passed along. Both
                // leaderboard flags default to false when their settings are absent.
                viewModel.navigationEvents.accept(
                    LeaderboardDestination.LeaderboardScreen(
                        sections,
                        entityId,
                        leaderboardConfig?.leaderBoardSettings
                            ?.isHallofFame ?: false,
                        it.position,
                        leaderboardConfig?.aggLeaderBoardSettings?.enabled ?: false,
                        getTrackingPageName()
                    )
                )
            }.addTo(getDisposables())

        // onThrottledClick returns a nullable disposable, so it is added only when one was
        // returned.
        binding.rankInfoButton.onThrottledClick { showRankInfo() }?.addTo(getDisposables())
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Returns an empty map until the entity has loaded. After that it returns the
        // module-viewed event parameters with "stream" and "redirected_from" written over any
        // same-named keys.
        return viewModel.getEntityVo()?.let { entity ->
            ModuleProgressEvents.trackModuleViewed(entity)
                .eventParams
                .toMutableMap()
                .apply {
                    put("stream", "Learning Apps")
                    put("redirected_from", viewModel.getScreenName())
                }
        } ?: emptyMap()
    }

    override fun onStart() {
        super.onStart()

        // With no cached data, the entityId is pushed into the view model's subject after 100 ms.
        // With cached data, that data is applied straight to the views without pushing the id
        // again.
        if (viewModel.getLeaderboardData() == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.getEntityIdSubject().onNext(entityId)
            }, 100)
        } else {
            applyLeaderboardData(viewModel.getLeaderboardData()!!)
        }
    }

    override fun onStop() {
        super.onStop()

        // This undoes the navigator bind and removes this owner's UI-state observer, both of which
        // were registered in subscribeToViewModel.
        leaderboardFragmentNavigator.unbind()
        viewModel.getUiState().removeObservers(this)
        viewModel.clearTrackedEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.leaderboardRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The adapter has a single row layout, so every item is drawn as a section list item.
        itemizedPagedRecyclerAdapter = ItemListAdapter(
            AdapterBuilder<String, SectionalRanking>().apply {
                add(LayoutRowAdapter(R.layout.hof_leaderboard_section_list_item, SectionalRanking::class))
            },
        )
        binding.leaderboardRecycler.adapter = itemizedPagedRecyclerAdapter
    }

    private fun handleOptStatusState(optStateViewState: AFViewState?) {
        // A null state returns early. This matters because the FAILURE and SUCCESS branches reset
        // the LiveData to null, and that reset is re-delivered here and must do nothing. The reset
        // also keeps a finished result from being handled again when the observer re-attaches.
        optStateViewState ?: return
        when (val state = optStateViewState?.networkState) {
            is UiResult.LOADING -> showDialog(
                R.string.opt_status, R.string.message_updatinng_opt_status
            )
            is UiResult.FAILURE -> {
                dismissDialog()
                viewModel.getUiState().value = null
                showErrorToast(state.error)
            }
            is UiResult.SUCCESS -> {
                viewModel.getUiState().value = null
                Handler().postDelayed({
                    dismissDialog()
                }, 100)
                val settings: CompanySetting = userContext.companySettings
                // The opt state comes from the session's company settings and defaults to OPT_OUT
                // when aggLBSettings or signUpOptIn is null.
                applyOptState(settings, userContext.companySettings.aggLBSettings?.signUpOptIn ?: OptedState.OPT_OUT)
                Toast.makeText(context, R.string.message_opt_status_successfully, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    private fun handleOptStatusResult(result: Result<OptedState>) {
        if (result is Result.Success) {
            Logger2.info("Status Changes successfully")
        } else if (result is Result.Error) {
            Logger2.error(result.throwable, "Status Changes Failed")
        }
    }

    private fun applyLeaderboardData(data: SectionData) {
        // The opt state is applied before the sections are replaced, and the adapter then receives
        // the full new list.
        applyOptState(data.companySetting, data.optedState)

        sections = data.sectionList
        itemizedPagedRecyclerAdapter.updateItems(sections)
    }

    private fun showRankInfo() {
        // The title and message use the empty string resource, and the rank explanation is passed
        // as the description.
        HtmlWebViewFactory.createWebView(
            requireContext(),
            com.caltavik.core.ui.R.string.empty,
            com.caltavik.core.ui.R.string.empty,
            R.string.rank_percentile, false,
            description = getString(R.string.rank_description)
        ).show(childFragmentManager, "Info")
    }

    private fun applyOptState(settings: CompanySetting, optedState: OptedState) {
        // Only an explicit false hides both containers, and it does so whatever the opted state
        // is. A null allowUserToOpt falls through to the opted-state check. For example,
        // allowUserToOpt null with OPT_OUT dims the list to 0.5 and shows the opt-out container.
        if (settings.aggLBSettings?.allowUserToOpt == false) {
            hideOptButtons()
        } else if (optedState == OptedState.OPT_IN) {
            binding.leaderboardRecycler.alpha = 1f
            binding.optOutContainer.visibility = View.GONE
            binding.optInContainer.visibility = View.VISIBLE
        } else {
            binding.leaderboardRecycler.alpha = 0.5f
            binding.optOutContainer.visibility = View.VISIBLE
            binding.optInContainer.visibility = View.GONE
        }
    }

    private fun hideOptButtons() {
        binding.optOutContainer.visibility = View.GONE
        binding.optInContainer.visibility = View.GONE
    }
}
