/*
 * Renders an inside-hub screen: a header with an HTML description and an offline-save control, and
 * below it either a tabbed pager or a single asset list. Header state from the view model flows
 * into bindHeader, which fills the header, redraws the offline icon from that same state, and
 * picks tabs or a single list using a remote config flag. The TabLayout's tag records which pager
 * layout is installed, so the adapter is rebuilt only when that changes. Clicks are throttled Rx
 * streams held in compositeDisposable, and save actions go through assetHelper with results
 * reported back to the view model. onViewCreated registers the LiveData observers and onStop
 * removes them and unbinds the navigator.
 */
package com.caltavik.android.modules.asset.quaranex

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import app.ui2.BaseBindingFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding3.view.clicks
import app.error.state.OfflineHubError
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.modules.asset.quaranex.insideHubOverview.QuaraNexOverviewFragment
import com.caltavik.android.widgets.CustomProgressDialog
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.beans.enums.MediaType
import app.remoteconfig.RemoteConfigHelper
import app.asset.binding.HubDetailBinding
import viewmodel2.FragmentViewModelFactory
import app.ui.entity.HtmlTextBinder
import io.reactivex.rxkotlin.addTo
import app.pager.PageFragmentHolder
import pager.PagerAdapter
import app.reviewer.di.throttleClick
import app.search.source.SearchSource
import app.quaranex.AssetSourceType
import ui.state2.UiState
import app.util.disableUserInput
import app.util.handleThrowable
import app.util.isEllipsized
import app.util.setCurrentPageDeferred
import app.util.setVisible
import app.util.setupTabs
import app.util.toVisibilityOrGone
import app.util.updateTabStyles
import app.viewmodel.QuaraNexDetailUIState
import app.viewmodel.AssetNavigator
import app.coaching.review4.HtmlWebViewFactory

/**
 * Takes its dependencies through the constructor, so the fragment has to be created by a
 * FragmentFactory that supplies them rather than by the no-argument path.
 */
class QuaraNexHomeFragment constructor(
    private val viewModelFactory: QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory,
    private val navigator: AssetNavigator,
    private val assetHelper: AssetHelper,
    private val firebaseConfigHelper: RemoteConfigHelper
) : BaseBindingFragment<HubDetailBinding, QuaraNexHomeFragmentViewModel>(R.layout.asset_hub_home_fragment) {
    /**
     * Replaced each time setUpDataAdapter runs, and cleared in onDestroy.
     */
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Holds the last CustomProgressDialog created by showProgressDialog, which dismisses the
     * previous one before replacing it.
     */
    private var progressDialog: Dialog? = null
    /**
     * Created lazily by FragmentViewModelFactory with the fragment's arguments, or an empty Bundle
     * when there are none.
     */
    override val viewModel: QuaraNexHomeFragmentViewModel by viewModels {
        FragmentViewModelFactory(
            viewModelFactory, this, arguments ?: Bundle.EMPTY
        )
    }

    /**
     * Kept per instance, so each fragment has its own value, which outlives view recreation.
     * bindHeader is the only writer, and showError and the search observer read whatever it last
     * stored.
     */
    private var overviewEnabled: Boolean = false

    companion object {
    }

    override fun onDestroy() {
        super.onDestroy()
        // bindingOrNull is used because the view may already be gone by onDestroy, and detaching
        // the adapter drops the pager's hold on it.
        pagerAdapter = null
        bindingOrNull?.viewPager?.adapter = null
    }

    /**
     * The three save controls feed one throttled stream, so the action depends on
     * viewModel.saveOptions() and not on which button was tapped.
     */
    private fun bindSaveOfflineClicks() {
        binding
            .partialFailureButton.clicks()
            .mergeWith(binding.saveProgressCl.clicks())
            .mergeWith(binding.saveOfflineButton.clicks())
            .throttleClick()
            .subscribe({
                handleSaveOfflineAction()
            }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /**
     * The popup data is read from the latest header state, with failedAssetCount defaulting to 0
     * and autoSync to false when no state is loaded yet; the callback dismisses the progress
     * dialog and passes isSaving on to the view model.
     */
    private fun saveHubOffline(saveQuaraNexOptions: SaveQuaraNexOptions) {
        assetHelper.handleSaveQuaraNexOffline(
            this,
            0L,
            SaveHubOfflinePopupData(
                viewModel.hubId(),
                viewModel.hubTitle(),
                saveQuaraNexOptions,
                viewModel.hubHeaderState().value?.hubDetailUiState?.failedAssetCount ?: 0,
                viewModel.savedOfflineTimeText(),
                viewModel.hubHeaderState().value?.hubDetailUiState?.autoSync ?: false
            ),
            getViewDisposables(),
            viewModel,
            SearchSource.InsideHubNativeSource
        ) { isSaving ->
            dismissProgressDialog()
            viewModel.onSaveOfflineConfirmed(isSaving)
        }
    }

    // The offline icon reflects whether the hub is saved and how its media download went
    private fun updateSaveOfflineIcon() {
        // With no header state loaded, assetCount falls back to 0.
        val assetCount = viewModel.hubHeaderState().value?.hubDetailUiState?.assetCount ?: 0
        val state = viewModel.hubHeaderState().value?.hubDetailUiState

        // An unsaved hub that has assets always shows the plain save icon, and this is decided
        // before downloadStatus is looked at.
        if (state != null && !state.isSavedOffline && assetCount > 0) {
            binding.apply {
                saveOfflineButton.visibility = VISIBLE
                partialFailureButton.visibility = GONE
                saveProgressCl.visibility = GONE
                saveOfflineButton.setImageResource(R.drawable.ic_save_offline)
            }
            return
        }
        // If state or its downloadStatus is null, no view is touched and the three controls keep
        // whatever visibility they last had.
        if (state != null) {
            val downloadStatus = state.downloadStatus
            if (downloadStatus != null) {
                binding.apply {
                    // Branches are tried in order, and the saved ones are keyed on downloadStatus;
                    // for example, saved with PARTIAL_FAILED shows only partialFailureButton, and
                    // PROGRESS shows only saveProgressCl.
                    when {
                        state.isSavedOffline && downloadStatus == InsideHub.HubMediaDownloadStatus.FAILED -> {
                            saveOfflineButton.visibility = VISIBLE
                            partialFailureButton.visibility = GONE
                            saveProgressCl.visibility = GONE
                            saveOfflineButton.setImageResource(R.drawable.ic_cloud_save_fail)
                        }

                        state.isSavedOffline && downloadStatus == InsideHub.HubMediaDownloadStatus.SUCCESS -> {
                            saveOfflineButton.visibility = VISIBLE
                            partialFailureButton.visibility = GONE
                            saveProgressCl.visibility = GONE
                            saveOfflineButton.setImageResource(R.drawable.ic_cloud_green)
                        }

                        state.isSavedOffline && downloadStatus == InsideHub.HubMediaDownloadStatus.PARTIAL_FAILED -> {
                            saveOfflineButton.visibility = GONE
                            saveProgressCl.visibility = GONE
                            // The branch already requires isSavedOffline, so this always resolves
                            // to visible.
                            partialFailureButton.visibility = state.isSavedOffline.toVisibilityOrGone()
                        }

                        state.isSavedOffline && downloadStatus == InsideHub.HubMediaDownloadStatus.PROGRESS -> {
                            saveOfflineButton.visibility = GONE
                            partialFailureButton.visibility = GONE
                            saveProgressCl.visibility = state.isSavedOffline.toVisibilityOrGone()
                        }

                        state.isSavedOffline && downloadStatus == InsideHub.HubMediaDownloadStatus.NONE -> {
                            saveOfflineButton.visibility = VISIBLE
                            partialFailureButton.visibility = GONE
                            saveProgressCl.visibility = GONE
                            saveOfflineButton.setImageResource(R.drawable.ic_cloud_green)
                        }

                        !state.isSavedOffline && assetCount > 0 -> {
                            saveOfflineButton.visibility = VISIBLE
                            partialFailureButton.visibility = GONE
                            saveProgressCl.visibility = GONE
                            saveOfflineButton.setImageResource(R.drawable.ic_save_offline)
                        }

                        else -> {
                            saveProgressCl.visibility = GONE
                            saveOfflineButton.visibility = GONE
                            partialFailureButton.visibility = GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The tag stores the tab count from the last build, so the pager is rebuilt only when the
     * count changes; a list of two tabs after two earlier tabs is skipped even if the tab kinds
     * differ, and a tag of 0 from the single list always forces a rebuild.
     */
    private fun updateTabs(it: List<InsideHub.Tab>) {
        val oldTab = (binding.tabLayout.tabLayout.tag as? Int)
        if (oldTab == null || oldTab != it.size) {
            binding.tabLayout.tabLayout.tag = it.size
            val items = buildTabItems(it)
            setUpDataAdapter(items)
            // The selected index comes from the view model, so the earlier tab choice is restored
            // after a rebuild.
            setupTabs(binding.tabLayout.tabLayout, items, viewModel.selectedTabIndex())
        }
    }

    /**
     * Runs for each distinct header state and is the only place overviewEnabled is written.
     */
    private fun bindHeader(headerUi: QuaraNexDetailUIState) {
        Log.e("SAVEHUB", "setUpHeader: ${headerUi.downloadStatus}")
        binding.setHubItem(headerUi)
        binding.run {
            if (headerUi.hubDescription.isEmpty()) {
                hubDescriptionView.setVisible(false)
            } else {
                HtmlTextBinder.bindHtml(hubDescriptionView, headerUi.hubDescription)
            }
            updateSaveOfflineIcon()
            headerContainer.visibility = VISIBLE
            // The "more" link shows only when the description text is cut off in its view.
            val isEllipsized = hubDescriptionView.isEllipsized()
            hubDescViewMoreTv.visibility = isEllipsized.toVisibilityOrGone()

            // Tabs need both a non-empty tab list and the enable_hub_overview remote config flag
            // to be true; otherwise the single asset list is used.
            val hideFirebase = FirebaseRemoteConfig.getInstance().getBoolean("enable_hub_overview")

            overviewEnabled = headerUi.tabs.hasTabs() && hideFirebase
            // A search mode that has no value yet counts as off, so the tab row can show.
            val isSearchActive = viewModel.searchModeState.value ?: false
            tabLayout.root.visibility = if (overviewEnabled && !isSearchActive) VISIBLE else GONE
            if (overviewEnabled) {
                updateTabs(headerUi.tabs)
            } else {
                showSingleAssetList()
            }
        }
    }

    /**
     * Each call builds a fresh adapter whose pages are created by class name through the child
     * fragment manager's factory.
     */
    private fun setUpDataAdapter(fragmentList: List<PageFragmentHolder>) {
        val currentTab = viewModel.selectedTabIndex()
        pagerAdapter = PagerAdapter(
            parent = this,
            fragmentFactory = childFragmentManager.fragmentFactory,
            context = requireContext(),
            fragmentList = fragmentList,
        )
        binding.viewPager.adapter = pagerAdapter
    }

    private fun setUpTabListener() {
        // Swiping is turned off, so the page changes only through tab selection.
        binding.viewPager.disableUserInput()
        binding.tabLayout.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                // Moves the pager, saves the index in the view model so a rebuild can restore it,
                // and restyles the tabs.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.viewPager.setCurrentPageDeferred(tab.position)
                    viewModel.setSelectedTab(tab.position)
                    binding.tabLayout.tabLayout.updateTabStyles(tab.position)
                }
            })
    }

    private fun showDescriptionDialog(desc: String) {
        // Shows the full description in a web view dialog that cannot be cancelled and uses empty
        // string resources for its title and subtitle.
        HtmlWebViewFactory.createWebView(
            context = requireContext(),
            titleRes = com.caltavik.core.ui.R.string.empty,
            subtitleRes = com.caltavik.core.ui.R.string.empty,
            iconRes = com.caltavik.content.R.string.descriptions,
            isCancelable = false,
            description = desc
        ).show(childFragmentManager, "description")
    }

    private fun showCancelSavingDialog() {
        // Targets the hub as a whole, with an empty media id and MediaType.NONE; on confirmation
        // savingCancelled is set to true.
        assetHelper.showCancelSavingPopup(
            fragment = this,
            assetId = viewModel.hubId(),
            assetName = viewModel.hubTitle(),
            mediaId = "",
            mediaType = MediaType.NONE,
            assetActionType = AssetSourceType.ASSET_HUB,
            assetLocation = SearchSource.InsideHubNativeSource,
            status = null,
            viewDisposable = getViewDisposables()
        ) {
            viewModel.savingCancelled.value = true
        }
    }

    /**
     * Each page receives this fragment's own arguments; tabs other than Overview and AssetList add
     * no page, so the page count can be lower than the tab count stored in the tag.
     */
    private fun buildTabItems(tabs: List<InsideHub.Tab>): List<PageFragmentHolder> {
        val fragments = mutableListOf<PageFragmentHolder>()
        tabs.forEach {
            when (it) {
                InsideHub.Tab.Overview -> {
                    fragments.add(
                        PageFragmentHolder(
                            title = getString(R.string.overview),
                            fragmentName = QuaraNexOverviewFragment::class.java.name,
                            bundle = requireArguments()
                        )
                    )
                }

                InsideHub.Tab.AssetList -> {
                    fragments.add(
                        PageFragmentHolder(
                            title = getString(R.string.assetlist),
                            fragmentName = QuaraNexDetailsFragment::class.java.name,
                            bundle = requireArguments()
                        )
                    )
                }
                else -> Unit
            }
        }
        return fragments
    }

    private fun showError(viewState: UiState) {
        binding.run {
            // Only an OfflineHubError shows the error view; any other state, including non-error
            // ones, hides it.
            if (viewState is UiState.Error && viewState.baseError is OfflineHubError) {
                errorView.root.visibility = VISIBLE
                errorView.baseErrorViewText.setText(
                    (viewState.baseError as OfflineHubError).messageRes
                )
                errorView.baseErrorViewTextDesc.setText(
                    (viewState.baseError as OfflineHubError).secondaryMessageRes
                )
                // The tab row is hidden only when it could have been shown, based on the value
                // bindHeader last stored.
                if (overviewEnabled) {
                    tabLayout.root.visibility = GONE
                }
                val baseError = viewState.baseError as OfflineHubError
                // The dashboard button gets a listener only when action2 exists, so otherwise an
                // earlier listener stays in place.
                if (baseError.action2 != null) {
                    errorView.baseErrorViewGoToDashboard.setOnClickListener {
                        baseError.action2?.run()
                    }
                }
            } else {
                errorView.root.visibility = GONE
            }
        }
    }

    private fun handleSaveOfflineAction() {
        // The view model decides the action: five options reset savingCancelled to false and open
        // the save popup, CANCEL_SAVING opens the cancel popup, and anything else is only logged.
        when (val options = viewModel.saveOptions()) {
            SaveQuaraNexOptions.RETRY_SAVING,
            is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING,
            SaveQuaraNexOptions.SAVE_OFFLINE_SUCCESS,
            SaveQuaraNexOptions.REMOVE_SAVED_HUB,
            is SaveQuaraNexOptions.SAVE_OFFLINE -> {
                viewModel.savingCancelled.value = false
                saveHubOffline(options)
            }

            SaveQuaraNexOptions.CANCEL_SAVING -> {
                showCancelSavingDialog()
            }

            else -> {
                Log.e("SAVEHUBACTION", "Unhandled")
            }
        }
    }

    private fun List<InsideHub.Tab>.hasTabs() = this.isNotEmpty()
    private fun showSingleAssetList(){
        // This shares the tag slot with updateTabs, with 0 marking the single list. updateTabs
        // only runs with a non-empty tab list, so it never stores 0.
        val displaySingleList = (binding.tabLayout.tabLayout.tag as? Int) ?: -1
        // An unset tag reads as -1, so the first call always builds the single page, and later
        // calls skip the rebuild while 0 is stored.
        if (displaySingleList != 0) {
            binding.tabLayout.tabLayout.tag = 0
            binding.tabLayout.tabLayout.removeAllTabs()
            val fragments = mutableListOf<PageFragmentHolder>()
            fragments.add(
                PageFragmentHolder(
                    fragmentName = QuaraNexDetailsFragment::class.java.name,
                    bundle = requireArguments()
                )
            )
            setUpDataAdapter(fragments)
        }
    }

    private fun bindCloseClick() {
        binding
            .closeButton.clicks()
            .throttleClick()
            .subscribe({
                viewModel.navigateBack()
            }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /**
     * The link and the description text both open the dialog, and a missing description shows as
     * an empty string.
     */
    private fun bindDescriptionClick(){
        binding
            .hubDescViewMoreTv.clicks()
            .mergeWith(binding.hubDescriptionView.clicks())
            .throttleClick()
            .subscribe {
                // Reads the latest header state when tapped, not the one bound when the listener
                // was set.
                val desc = viewModel.hubHeaderState().value?.hubDetailUiState?.hubDescription ?: ""
                showDescriptionDialog(desc)
            }
            .addTo(compositeDisposable)
    }

    override fun renderViewState(viewState: UiState) {
        super.renderViewState(viewState)
        // Runs after the base rendering, so the error view reflects each new view state.
        showError(viewState)
    }

    override fun initializeListeners() {
        super.initializeListeners()
        bindDescriptionClick()
        bindCloseClick()
        bindSaveOfflineClicks()
        binding
            .errorView
            .baseErrorViewRetry.clicks()
            .throttleClick()
            .subscribe({
                // Retry reloads the hub data, and the resulting states come back through
                // viewStateLiveData and the header observer.
                viewModel.loadHubData()
            }, ::handleThrowable)
            .addTo(compositeDisposable)
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                val totalRange = appBar.totalScrollRange + verticalOffset
                // Writing only on change stops observers from firing for every scroll frame that
                // has the same value.
                if (viewModel.appBarOffset.value != totalRange) viewModel.appBarOffset.value = totalRange
            })
        // Navigation events from the view model are routed through the navigator until onStop
        // unbinds it.
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun getTrackingPageData(): Map<String, String> = mapOf("redirected_from" to viewModel.getScreenName())

    /**
     * Any dialog already showing is dismissed first, and the new one ignores taps outside it.
     */
    fun showProgressDialog(title: String = "") {
        dismissProgressDialog2()
        progressDialog = CustomProgressDialog(requireContext())
        if (progressDialog != null) {
            (progressDialog as CustomProgressDialog).showWithTitle(title)
            progressDialog?.setCanceledOnTouchOutside(false)
        }
    }

    fun dismissProgressDialog2() {
        if (progressDialog != null) {
            (progressDialog as CustomProgressDialog).dismissDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes every observer tied to viewLifecycleOwner on these LiveData, so no header,
        // search or offset updates reach the view after this.
        viewModel.savingCancelled.removeObservers(viewLifecycleOwner)
        viewModel.searchPagingDataLive().removeObservers(viewLifecycleOwner)
        viewModel.searchModeState.removeObservers(viewLifecycleOwner)
        viewModel.quaraNexDetailStateLive().removeObservers(viewLifecycleOwner)
        viewModel.appBarOffset.removeObservers(viewLifecycleOwner)
        viewModel.hubHeaderState().removeObservers(viewLifecycleOwner)
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab listener is attached before the header observer, so it is already in place when
        // bindHeader first builds the tabs.
        setUpTabListener()
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { viewState ->
            renderViewState(viewState)
        }
        // distinctUntilChanged skips re-binding for equal header states; with no hubDetailUiState
        // yet, the container follows showHeader instead.
        viewModel.hubHeaderState().distinctUntilChanged().observe(viewLifecycleOwner) {
            if (it != null) {
                val showHeader = it.showHeader
                val headerUi = it.hubDetailUiState
                if (headerUi != null) {
                    Log.e(
                        "SAVEHUB",
                        "subscribe headerUiState saveOfflineTriggered: ${headerUi.saveOfflineTriggered}, status: ${headerUi.downloadStatus}"
                    )
                    bindHeader(headerUi)
                    binding.headerContainer.visibility = VISIBLE
                }
                if (headerUi == null) {
                    binding.headerContainer.visibility = showHeader.toVisibilityOrGone()
                }
            }
        }
        // Entering search hides the toolbar and collapses its container to zero height, and
        // leaving search restores both; the tab row follows only when overview tabs are on.
        viewModel.searchModeState.distinctUntilChanged().observe(viewLifecycleOwner) {
            if (it != null && it) {
                binding.toolbar.visibility = GONE
                binding.toolbarContainer.layoutParams.height = 0
                if (overviewEnabled) {
                    binding.tabLayout.root.visibility = GONE
                }
            } else {
                binding.appBarLayout.visibility = VISIBLE
                binding.toolbar.visibility = VISIBLE
                binding.toolbarContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                if (overviewEnabled) {
                    binding.tabLayout.root.visibility = VISIBLE
                }
            }
        }
    }
}
