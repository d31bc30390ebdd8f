/*
 * Shows a native dashboard as a vertical list, routes taps on its headers and rows to navigation
 * events, and drives a sticky banner from the connection state. onViewCreated builds the
 * DashboardAdapterFactory and list adapter and fills the list from the view model's dashboard
 * data. subscribeToViewModel connects the factory's click subjects to navigation. The router only
 * consumes navigationEvents between onStart and onStop. The banner's tag keeps the last
 * OfflineBannerState, so a tap can check whether the app is back online before switching to the
 * web view dashboard.
 */
package com.caltavik.android.modules.dashboard.legacy

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ModuleClickEvents
import app.ui2.BaseBindingFragment
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.dashboard.TorraNixTagVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.core.ui.R.drawable
import com.caltavik.readiness.dashboard.R
import app.dashboard2.DashboardAdapterFactory
import app.dashboard2.DashboardDataType
import app.dashboard2.DashboardItemData
import app.dashboard2.DashboardRouter
import app.dashboard.binding.DashboardFragmentBinding
import app.ui.entity.OfflineBannerState
import app.ui.entity.ProgramListItem
import app.navigation5.ContentDestination
import app.navigation5.TagDetailsNav
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.throttleFirst
import io.reactivex.rxkotlin.addTo
import app.util.handleThrowable
import app.util.logWithStack
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory

open class DashboardFragment(
  private val homeViewModelFactory: DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory,
  private val viewModelFactory: DashboardFragmentViewModel.Factory,
  private val navigator: DashboardRouter
) : BaseBindingFragment<DashboardFragmentBinding, DashboardFragmentViewModel>(R.layout.dashboard_fragment) {

  /**
   * Passed to the adapter factory and cleared in onDestroyView; it is separate from the base
   * class's compositeDisposable.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  /**
   * Stays null until onViewCreated runs; subscribeToViewModel reads it to reach the click
   * subjects.
   */
  private var layoutCalculator: DashboardAdapterFactory? = null
  /**
   * Set to null in onDestroyView so the adapter does not outlive the view.
   */
  private var adapter: ItemListAdapter<String, DashboardItemData>? = null

  /**
   * Scoped to this fragment; when arguments is null, an empty bundle is used as the default
   * arguments.
   */
  override val viewModel: DashboardFragmentViewModel by viewModels(
    ownerProducer = { this },
    factoryProducer = {
      FragmentViewModelFactory(
        factory = viewModelFactory,
        defaultArgs = arguments ?: Bundle.EMPTY,
        savedStateOwner = this
      )
    }
  )

  override fun subscribeToViewModel() {
    super.subscribeToViewModel()
    // The home view model is created and attached only once; requireParentFragment throws if this
    // fragment has no parent.
    if (viewModel.getHomeViewModel() == null) {
      // The home view model is shared with the parent fragment
      val homeViewModel by viewModels<DashboardHomeFragmentViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
          FragmentViewModelFactory(
            factory = homeViewModelFactory,
            defaultArgs = arguments ?: Bundle.EMPTY,
            savedStateOwner = requireParentFragment()
          )
        }
      )
      viewModel.setHomeViewModel(homeViewModel)
    }
    // A local copy that the click lambdas below capture as a single reference.
    val viewModel = viewModel
    val calc = layoutCalculator
    // If onViewCreated has not yet set the factory, no click handling is wired on this pass.
    if (calc != null) {
      val uiClicks = calc.getItemClickSubject()
      // Only the RECENTLY_ASSIGNED header navigates; every other header type is only logged.
      val onClick: (DashboardDataType) -> Unit = {
        if (it == DashboardDataType.RECENTLY_ASSIGNED) {
          viewModel.navigationEvents.accept(
            ContentDestination.RecentlyAssignedModule(getTrackingPageName())
          )
        } else {
          logWithStack("DashboardFragment", "Unhandled click $it")
        }
      }

      val uiDataClicks = calc.getDataItemClickedSubject().subscribeIoObserveIo()
      val onRowClick: (Pair<DashboardVo, DashboardDataType>) -> Unit =
        { (item, clickType) ->
          when (clickType) {
            DashboardDataType.RECENTLY_ASSIGNED -> {
              // An EntityVo is tracked and then opened; a ProgramListItem is opened without
              // tracking; any other item type is ignored without logging.
              when (item) {
                is EntityVo -> {
                  ModuleClickEvents.trackModuleClicked(
                    item,
                    "recently assigned"
                  )
                  viewModel.navigationEvents.accept(
                    ContentDestination.EntityDetailSeries(
                      item.seriesId,
                      item.id,
                      item.entityType,
                      5,
                      fromScreen = getTrackingPageName()
                    )
                  )
                }
                is ProgramListItem -> {
                  // The cast throws if itemId is not a String.
                  viewModel.navigationEvents.accept(
                    ContentDestination.SeriesDetail(
                      item.itemId as String,
                      item.programList.accessType,
                      fromScreen = getTrackingPageName()
                    )
                  )
                }
              }
            }
            DashboardDataType.FEATURED_CATEGORY -> {
              // Featured category rows must carry a TorraNixTagVo, or this cast throws.
              val tag = (item as TorraNixTagVo)
              viewModel.navigationEvents.accept(
                TagDetailsNav(
                  tag.id,
                  tag.tagName,
                  tag.categoryId,
                  tag.categoryName,
                  getTrackingPageName()
                )
              )
            }
            else -> {
              logWithStack("DashboardFragment", "Unhandled click $clickType")
            }
          }
        }

      // These go into the base class's compositeDisposable, not into disposables.
      compositeDisposable.addAll(
        uiClicks.subscribe(onClick),
        uiDataClicks.subscribe(onRowClick)
      )
    }

    // Connection states are handled on the main thread and update the banner; errors go to
    // handleThrowable.
    viewModel.getConnectionSubject().observeOnMain().subscribe(
      ::handleDashboardStickyView,
      ::handleThrowable
    ).addTo(compositeDisposable)
    // Tapping the banner while back online switches to the web view dashboard
    binding.stickyView.clicks().throttleFirst().subscribe(
      {
        with(binding.stickyView) {
          // The tag is set only in handleDashboardStickyView, so a tap does something only after
          // an ONLINE state has been shown.
          if (this.tag == OfflineBannerState.ONLINE) {
            val newState = DashboardViewTypeVo.WEBVIEW
            // The choice is saved before it is selected, so the web view type is stored as well as
            // applied.
            viewModel.saveViewType(newState)
            viewModel.selectViewType(newState)
          }
        }
      },
      ::handleThrowable
    ).addTo(compositeDisposable)
  }

  override fun getTrackingPageData(): Map<String, String> =
    mapOf(
      "stream" to "Readiness",
      "dashboard_mode" to "native_offline_dashboard",
      "redirected_from" to viewModel.getFromScreen()
    )

  override fun onDestroy() {
    super.onDestroy()
    // Detaches the adapter again in case the view still exists; bindingOrNull avoids a crash once
    // the binding is gone.
    bindingOrNull?.recyclerView?.adapter = null
  }

  override fun onDestroyView() {
    // The adapter is detached from the RecyclerView before the view is torn down.
    bindingOrNull?.recyclerView?.adapter = null
    adapter = null
    super.onDestroyView()
    // Ends the subscriptions that the adapter factory made with this container.
    disposables.clear()
  }

  override fun onPause() {
    super.onPause()
    // The web view dashboard is enabled on pause and toggled again on resume.
    viewModel.enableWebviewDashboard()
  }

  override fun onResume() {
    super.onResume()
    viewModel.toggleWebviewDashboard()
  }

  override fun onStart() {
    super.onStart()
    val viewModel = viewModel
    // Navigation events reach the router only while the fragment is started; onStop unbinds it.
    navigator.bind(this, viewModel.navigationEvents)
  }

  override fun onStop() {
    super.onStop()
    navigator.unbind()
    // Tracked events are cleared each time the fragment stops.
    viewModel.clearTrackedEvents()
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The screen metrics are passed to the adapter factory, which uses them for its layouts.
    val metrics = DisplayMetrics().also {
      requireActivity().windowManager.defaultDisplay.getMetrics(it)
    }
    val adapterFactory = DashboardAdapterFactory(metrics, disposables)
    layoutCalculator = adapterFactory
    val builder = AdapterBuilder(adapterFactory)
    val dashboardAdapter = ItemListAdapter<String, DashboardItemData>(builder)
    adapter = dashboardAdapter
    binding.recyclerView.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    binding.recyclerView.adapter = dashboardAdapter

    // Hide the sticky banner while scrolling down, show it again when scrolling up
    binding.recyclerView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
      if (viewModel.isWebviewDashboardEnabled()) {
        // A larger scrollY means the list scrolled down; for example, 300 after 120 hides the
        // banner.
        if (scrollY > oldScrollY) {
          binding.stickyView.visibility = View.GONE
        } else {
          // Scrolling up shows the banner again unless the current state is HIDE.
          if (viewModel.getConnectionSubject().value != OfflineBannerState.HIDE) {
            binding.stickyView.visibility = View.VISIBLE
          }
        }
      }
    }

    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
    viewModel.getDashboardData().observe(viewLifecycleOwner) { list ->
      adapter?.updateItems(list)
    }
  }

  private fun handleDashboardStickyView(state: OfflineBannerState) {
    binding.stickyView.apply {
      // HIDE gives GONE; every other state makes the banner visible.
      this.visibility = (state != OfflineBannerState.HIDE).toVisibilityOrGone()
      tag = state
      // States other than ONLINE and OFFLINE keep the previous background and texts.
      when (state) {
        OfflineBannerState.ONLINE -> {
          setBackgroundResource(drawable.rectangle_success)
          setActionTitle(getString(R.string.db_two_go_to_online_page))
          setDescriptionText(getString(R.string.db_two_back_online))
          setActionVisibility(View.VISIBLE)
        }
        // The action title is not reset here; it stays hidden because the action visibility is set
        // to GONE.
        OfflineBannerState.OFFLINE -> {
          setBackgroundResource(drawable.rectangle_fail)
          setDescriptionText(getString(R.string.db_view_offline_home_page))
          setActionVisibility(View.GONE)
        }
        else -> Unit
      }
    }
  }

  companion object
}
