/*
 * Shows an offline dashboard with a horizontal list of offline assets, a two-column grid of
 * offline hubs and a sticky banner that reflects the connection state. onViewCreated builds both
 * adapters, and initializeListeners then starts collecting the view model's asset and hub flows
 * into them. It also routes row, link and banner clicks back to the view model through Rx
 * subscriptions held in compositeDisposable. The navigator is bound to the view model's navigation
 * stream in initializeListeners and unbound in onStop. The hub grid shows at most four entries
 * until the user expands it.
 */
package com.caltavik.android.modules.asset.offline

import analytics.QuaraNexEvents
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseBindingFragment
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel
import app.ui.entity.OfflineBannerState
import app.ui.entity.ItemSpacingDecoration
import com.caltavik.core.ui.R
import com.caltavik.equip.R as EquipR
import app.asset.binding.DashboardBinding
import io.reactivex.rxkotlin.addTo
import app.error.state.ErrorMessage
import app.util.handleThrowable
import app.util.setVisible
import app.util.toVisibilityOrGone
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.observeOnMain
import app.reviewer.di.throttleClicks
import fragment.showErrorSnackbar
import app.search.source.SearchSource
import com.jakewharton.rxbinding3.view.clicks
import viewmodel2.FragmentViewModelFactory
import app.binding.progress.HubItem
import app.binding.progress.OfflineAssetItem
import app.binding.progress.OfflineAssetItemPresenter
import app.binding.progress.OfflineHubItemBinding
import app.binding.progress.OfflineHubsNavigation

/**
 * There is no no-argument constructor, so the system can only recreate this fragment through a
 * factory that supplies these three values.
 */
class QuaraNexOfflineDashboardFragment constructor(
  private val assetDashboardHomeFragmentVMFactory: QuaraNexDashboardHomeFragmentViewModel.Factory,
  private val viewModelFactory: QuaraNexOfflineDashboardFragmentViewModel.Factory,
  private val navigator: OfflineHubsNavigation
): BaseBindingFragment<DashboardBinding, QuaraNexOfflineDashboardFragmentViewModel>(
  EquipR.layout.asset_hub_offline_dashboard_fragment
) {

  companion object {}

  /**
   * Both adapters are assigned in setUpRecyclerViews. Any collector or click handler that reads
   * them earlier throws UninitializedPropertyAccessException.
   */
  lateinit var itemizedPagedNonPagedRecyclerAdapterAsset: ItemListAdapter<String, OfflineAssetItem>
  lateinit var itemizedPagedNonPagedRecyclerAdapterHub: ItemListAdapter<String, HubItem>
  /**
   * Holds the running hub collector so that each call to setUpForHubsData can cancel it first.
   * Without this, two collectors could write to the hub adapter with different expanded flags.
   */
  private var hubsJob: Job? = null

  /**
   * Scoped to this fragment. It is built from its factory with the fragment arguments, or an empty
   * bundle when there are none.
   */
  override val viewModel: QuaraNexOfflineDashboardFragmentViewModel
      by viewModels(
        ownerProducer = { this },
        factoryProducer = {
          FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments
                ?: Bundle.EMPTY
          )
        }
      )

  /**
   * Scoped to the parent fragment when one exists, so the instance is shared with it. With no
   * parent, it falls back to this fragment's own store.
   */
  val dashboardHomeViewModel: QuaraNexDashboardHomeFragmentViewModel
    by viewModels(
      ownerProducer = { parentFragment ?: this },
      factoryProducer = {
        FragmentViewModelFactory(
          assetDashboardHomeFragmentVMFactory,
          this.parentFragment ?: this,
          arguments
              ?: Bundle.EMPTY
        )
      }
    )

  private fun setUpRecyclerViews() {
    val recyclerViewBuilderPlayListAsset = AdapterBuilder<String, OfflineAssetItem>()
    val recyclerViewBuilderPlayListHub = AdapterBuilder<String, HubItem>()
    itemizedPagedNonPagedRecyclerAdapterAsset = ItemListAdapter(recyclerViewBuilderPlayListAsset)
    itemizedPagedNonPagedRecyclerAdapterHub = ItemListAdapter(recyclerViewBuilderPlayListHub)
    recyclerViewBuilderPlayListAsset.add(
      OfflineAssetItemPresenter()
    )

    recyclerViewBuilderPlayListHub.add(
      OfflineHubItemBinding()
    )

    binding.offlineAssetsList.layoutManager = LinearLayoutManager(
      context, LinearLayoutManager.HORIZONTAL, false
    )

    binding.offlineAssetsList.adapter = itemizedPagedNonPagedRecyclerAdapterAsset

    // Two columns, so the four hubs shown while collapsed fill two rows.
    binding.offlineHubsList.layoutManager = GridLayoutManager(
      context, 2
    )

    binding.offlineHubsList.adapter = itemizedPagedNonPagedRecyclerAdapterHub
    // The spacing decoration is attached only to the asset list.
    ItemSpacingDecoration(4).attachTo(binding.offlineAssetsList)
  }

  private fun handleDashboardStickyView(state: OfflineBannerState) {
    // The banner is visible for ONLINE and OFFLINE and gone for HIDE.
    binding.dashboardStickyView.visibility = (state != OfflineBannerState.HIDE).toVisibilityOrGone()
    // Stores the current state on the view so that the banner click handler can decide whether to
    // act.
    binding.dashboardStickyView.tag = state
    when (state) {
      OfflineBannerState.ONLINE -> {
        binding.dashboardStickyView.setBackgroundResource(R.drawable.rectangle_success)
        binding.dashboardStickyView.setActionTitle(getString(EquipR.string.db_two_go_to_online_asset_page))
        binding.dashboardStickyView.setDescriptionText(getString(com.caltavik.core.ui.R.string.db_two_back_online))
        binding.dashboardStickyView.setActionVisibility(View.VISIBLE)
        // Adds bottom margin to the scroll view while the online banner shows. The OFFLINE branch
        // leaves the margin at whatever the last ONLINE or HIDE state set.
        binding.scrollview.updateLayoutParams<FrameLayout.LayoutParams> {
          bottomMargin = resources.getDimension(R.dimen.margin_140).toInt()
        }
      }

      OfflineBannerState.OFFLINE -> {
        binding.dashboardStickyView.setBackgroundResource(R.drawable.rectangle_fail)
        binding.dashboardStickyView.setDescriptionText(getString(EquipR.string.db_view_offline_assets_page))
        binding.dashboardStickyView.setActionVisibility(View.GONE)
      }

      OfflineBannerState.HIDE -> {
        binding.scrollview.updateLayoutParams<FrameLayout.LayoutParams> {
          bottomMargin = resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_0).toInt()
        }
      }
    }
  }

  /**
   * Decides from currentState.count, not the list size. For example, a count of 3 hides both links
   * and shows all 3 hubs. A count of 6 while collapsed shows "see all" and the first 4 hubs. A
   * count of 6 while expanded shows "see less" and all 6.
   */
  private fun setUpForHubsData(expanded: Boolean) {
    hubsJob?.cancel()
    // launchWhenStarted suspends collection whenever the view lifecycle falls below STARTED. The
    // job is cancelled with the view lifecycle.
    hubsJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.getOfflineHubsFlow().collect { currentState ->
        binding.hubstitleTv.setVisible(currentState.count != 0)
        binding.setOfflineHubsCount(currentState.count)
        if (currentState.count <= 4) {
          binding.hubsSeeAllTv.setVisible(false)
          binding.hubsSeeLessTv.setVisible(false)
          itemizedPagedNonPagedRecyclerAdapterHub.setItems(currentState.uiItemsList)
        } else if (currentState.count > 4 && !expanded) {
          // Collapsed: only the first four hubs are shown
          binding.setOfflineHubsCount(currentState.count)
          binding.hubsSeeAllTv.setVisible(true)
          binding.hubsSeeLessTv.setVisible(false)
          itemizedPagedNonPagedRecyclerAdapterHub.setItems(currentState.uiItemsList.take(4))
        } else {
          binding.hubsSeeAllTv.setVisible(false)
          binding.hubsSeeLessTv.setVisible(true)
          itemizedPagedNonPagedRecyclerAdapterHub.setItems(currentState.uiItemsList)
        }
      }
    }
  }

  override fun initializeListeners() {
    super.initializeListeners()
    // Binds the navigator to the view model's navigation stream. The binding is released in
    // onStop.
    navigator.bind(this, viewModel.navigationStream())
    // Hands the shared home view model to this fragment's view model.
    viewModel.setDashboardHomeViewModel(dashboardHomeViewModel)
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.getOfflineAssetsFlow().collect { currentState ->
        binding.titleTv.setVisible(currentState.totalCount != 0)
        binding.seeAllTv.setVisible(currentState.totalCount != 0)
        binding.setOfflineAssetsCount(currentState.totalCount)
        itemizedPagedNonPagedRecyclerAdapterAsset.setItems(currentState.uiItemsList)
      }
    }
    // Starts in the collapsed state, showing up to four hubs.
    setUpForHubsData(false)
    // Maps the clicked adapter position back to its row. The cast relies on the hub adapter
    // holding only HubItem rows, and any failure goes to handleThrowable.
    binding.offlineHubsList.itemClickObserver.map { event ->
      itemizedPagedNonPagedRecyclerAdapterHub.getItem(event.position) as HubItem
    }
      .subscribe(
        { offlineHubRecyclerRowItem -> viewModel.openHub(offlineHubRecyclerRowItem) },
        ::handleThrowable
      ).addTo(compositeDisposable)
    // Expanding restarts hub collection with expanded set to true. setUpForHubsData cancels the
    // old job and collects the flow again.
    binding
      .hubsSeeAllTv.clicks().throttleClicks()
      .subscribe(
        { setUpForHubsData(true) },
        ::handleThrowable
      ).addTo(compositeDisposable)

    // Collapsing restarts collection the same way with expanded set to false.
    binding
      .hubsSeeLessTv.clicks().throttleClicks()
      .subscribe(
        { setUpForHubsData(false) },
        ::handleThrowable
      ).addTo(compositeDisposable)

    // The assets "see all" link forwards to onEmptyActionClicked on the view model.
    binding
      .seeAllTv.clicks().throttleClicks()
      .subscribe(
        { viewModel.onEmptyActionClicked() },
        ::handleThrowable
      ).addTo(compositeDisposable)

    // The clicked position is cast to OfflineAssetItem, which assumes the asset adapter holds only
    // that row type. Any failure goes to handleThrowable.
    binding.offlineAssetsList.itemClickObserver.map { event ->
      itemizedPagedNonPagedRecyclerAdapterAsset.getItem(event.position) as OfflineAssetItem
    }
      .subscribe(
        { offlineAssetRecyclerRowItem ->
          viewModel.openAsset(offlineAssetRecyclerRowItem)
        },
        ::handleThrowable
      ).addTo(compositeDisposable)

    // Banner states are observed on the main thread because handleDashboardStickyView changes
    // views.
    viewModel
      .stickyViewSubject
      .observeOnMain()
      .subscribe(::handleDashboardStickyView, ::handleThrowable)
      .addTo(compositeDisposable)

    binding.dashboardStickyView.clicks().throttleClicks()
      .subscribe({
        // Only the ONLINE banner reacts to clicks: it records the event and switches the dashboard
        // to the WEBVIEW view type. Clicks in any other state do nothing.
        if (binding.dashboardStickyView.tag == OfflineBannerState.ONLINE) {
          QuaraNexEvents.trackGotoOnlineAssets(
            SearchSource.AssetDashboardNativeSource.label
          )
          viewModel.onDashboardViewTypeChanged(DashboardViewTypeVo.WEBVIEW)
        }
      }, ::handleThrowable)
      .addTo(compositeDisposable)
  }

  /**
   * Reports the screen the user came from as "redirected_from" in tracking data.
   */
  override fun getTrackingPageData(): Map<String, String> {
    return mapOf(
      "redirected_from" to viewModel.getFromScreen()
    )
  }

  override fun onStop() {
    super.onStop()
    // Releases the navigator binding made in initializeListeners.
    navigator.unbind()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Builds the adapters and layout managers once the binding exists, after the base class has
    // set up the view.
    setUpRecyclerViews()
  }

  override fun handleError(error: ErrorMessage) {
    // View model errors are shown as a snackbar.
    showErrorSnackbar(error)
  }

}
