/*
 * Shows one asset's details as a vertical list built from several row delegates, and routes user
 * actions on that list, the toolbar icons and two bottom-sheet menus to the view model and the
 * asset helper. Screen content comes from the view model's asset state flow, which replaces the
 * adapter's items on each emission, while clicks arrive as Rx streams tied to the view's
 * disposables. setupRecyclerView must run before subscribeToViewModel reads the title and
 * properties presenters, because both are lateinit and assigned only there. The companion object
 * holds static helpers that set icons, progress, visibility and attribute views from a download
 * state or asset data.
 */
package com.caltavik.android.modules.asset.details

import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import analytics.QuaraNexEvents
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quaranex.AssetLite
import app.bottomsheet.BottomSheetMenuFragment
import app.media.holder.MediaHolder
import com.google.android.material.chip.ChipGroup
import app.error.state.OfflineHubError
import app.error.state.AssetSaveOfflineFailed
import app.error.state.ErrorMessage
import app.error.state.NoInternetError
import app.error.state.NoInternetRetry
import app.error.state.AssetUpdateRatingError
import app.error.state.AssetUnsaveOfflineFailedState
import app.error.state.AssetUpdateBookmarkError
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity
import com.caltavik.android.vos.ExternalAssetVo
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.core.ui.R
import com.caltavik.equip.R as EquipR
import com.caltavik.android.widgets.recyclerview.R as RecyclerViewR
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.media.Media
import app.asset.binding.AssetItemAttributeChipBinding
import app.asset.binding.AssetListBinding
import app.asset.binding.AssetItemAttributeBinding
import app.coaching.review4.HtmlWebViewFactory
import app.di.offline.DownloadState
import fragment.showErrorSnackbar
import fragment.showErrorToast
import app.api.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.util2.NetworkStatus
import ui.recycler.BindingRowAdapter
import app.reviewer.di.subscribeIoObserveMain
import share.ShareOption
import app.search.source.SearchSource
import app.ui2.BaseBindingFragment
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.getLayoutInflater
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import viewevents.bindView
import viewmodel2.FragmentViewModelFactory
import ui.state2.UiState
import app.asset.AssetInsightsItem
import app.asset.AssetMediaInfoDelegate
import app.asset.AssetMediaVo
import app.asset.AssetMenuAction
import app.asset.AssetNavigationTarget
import app.asset.AssetProperties
import app.asset.AssetTitleVo
import kotlinx.coroutines.launch

/**
 * All collaborators come in through the constructor, so the fragment must be created by a factory
 * that supplies them rather than by the no-argument path.
 */
class AssetDetailsFragment(
    private val viewModelFactory: AssetDetailsFragmentViewModel.Factory,
    private val navigator: AssetNavigationTarget,
    private val glideImageLoader: ImageLoader,
    private val assetCaching: MediaHolder,
    private val assetHelper: AssetHelper,
) :
    BaseBindingFragment<AssetListBinding, AssetDetailsFragmentViewModel>(EquipR.layout.asset_details_fragment) {

    /**
     * Wraps the AdapterBuilder that holds every row delegate; the item click stream uses it to
     * turn a clicked position back into its row item.
     */
    private lateinit var itemizedPagedNonPagedRecyclerAdapter: ItemListAdapter<String, RecyclerRowItem<String>>

    /**
     * Kept as a field so subscribeToViewModel can listen to clicks on the save-offline view inside
     * the title row.
     */
    private lateinit var titlePresenter: BindingRowAdapter
    private lateinit var propertiesPresenter: BindingRowAdapter
    private lateinit var attributesPresenter: AssetInsightsItem

    /**
     * Created lazily and scoped to this fragment; the fragment arguments, or an empty Bundle when
     * there are none, reach the injected factory through FragmentViewModelFactory.
     */
    private val viewModelState: AssetDetailsFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Every subscription here is added to the view disposables, so it ends with the view and not
     * with the fragment.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Bound here and unbound in onStop, so navigation events are delivered only between these
        // two calls.
        navigator.bind(this, viewModel.navigationEvents)

        // The clicked position is looked up in the adapter at click time, and only AssetMediaVo
        // rows open the document viewer; other rows are dropped by the filter.
        binding.dataContainer
            .itemClickObserver
            .subscribeIoObserveMain()
            .map { itemizedPagedNonPagedRecyclerAdapter.getItemAt(it.position) }
            .filter { it is AssetMediaVo }
            .subscribe({
                openSupportedDocument()
            }, ::handleThrowable).addTo(getViewDisposables())

        // A click on the save-offline view in the title row opens the same cancel-saving popup as
        // the CANCEL_SAVING menu action, and both reload data once the popup's callback runs.
        titlePresenter.getClickEvents()
            .subscribeIoObserveMain()
            .filter { it.first == EquipR.id.saveOfflineView }
            .subscribe({
                assetHelper.showCancelSavingPopup(
                    this,
                    viewModel.assetId(),
                    viewModel.assetName(),
                    viewModel.mediaId(),
                    viewModel.mediaType(),
                    assetLocation = SearchSource.InsideAssetSource,
                    status = viewModel.downloadStatus(),
                    viewDisposable = getDisposables(),
                ) {
                    viewModel.loadData()
                }
            }, ::handleThrowable).addTo(getViewDisposables())

        // The second value is cast to AssetProperties; this relies on the properties presenter
        // matching only AssetProperties items through its predicate.
        propertiesPresenter.getClickEvents()
            .subscribe({
                val viewId = it.first
                // The show-more link only toggles how many attributes the view model exposes,
                // while either description view opens the HTML dialog.
                if (viewId == EquipR.id.attributesShowMoreTv) {
                    viewModel.toggleDetails()
                } else if (viewId == EquipR.id.assetDescriptionTv || viewId == EquipR.id.assetDescriptionShowMore) {
                    showDescriptionDialog(it.second as AssetProperties)
                }
            }, ::handleThrowable).addTo(getViewDisposables())

        binding.closeIcon.bindView()
            .subscribeIoObserveMain()
            .subscribe({
                viewModel.navigateBack()
            }, ::handleThrowable).addTo(getViewDisposables())

        binding.dataIcon.bindView()
            .subscribeIoObserveMain()
            .subscribe({
                showAssetShareMenu()
            }, ::handleThrowable).addTo(getViewDisposables())
    }

    /**
     * Satisfies the base class contract by returning the lazily created instance, so the first
     * read of viewModel builds it.
     */
    override val viewModel get() = viewModelState

    /**
     * Adds the view model's redirect source to the page data that the base class tracks.
     */
    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "redirected_from" to viewModel.getRedirectedFrom(),
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After base handling, each result is also pushed to the shared relay subject, so
        // listeners subscribed there, outside this fragment, receive it as well.
        ActivityResultRelay.resultSubject.onNext(ActivityResult(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is registered on the fragment lifecycle here and removed in onDestroy, so it
        // observes exactly the fragment's lifetime.
        lifecycle.addObserver(assetHelper)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the media stored in the shared holder by openSupportedDocumentActivity.
        assetCaching.clearMedia()
        lifecycle.removeObserver(assetHelper)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs right after super so the adapter and presenters exist before the state flow below
        // tries to fill them.
        setupRecyclerView()

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed;
        // null states are skipped, which makes the non-null assertion in map always hold.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getAssetState()
                .filter { it != null }
                .map { it!! }
                .collect {
                    binding.setShowData(it.isToolbarVisible)
                    binding.setShowError(it.isToolbarVisible)
                    binding.setShowLoading(it.showEngagement)
                    binding.setShowEmpty(viewModel.isBookmarked())
                    // Each emission replaces the whole item list rather than applying a diff from
                    // this side.
                    itemizedPagedNonPagedRecyclerAdapter.setItems(it.uiItemsList)
                }
        }

        // AssetInsightsItem is built with the same progress LiveData, so a rating chosen in that
        // row is observed here and sent to rateAsset.
        viewModel.progress.observe(viewLifecycleOwner) { selectedRating -> viewModel.rateAsset(selectedRating) }

        // Clicks are ignored while isShareAllowed is false; the download status is read at click
        // time, so the menu reflects the current state.
        binding.loadingIcon.bindView()
            .subscribeIoObserveMain()
            .filter { viewModel.isShareAllowed() }
            .map { viewModel.downloadStatus() }
            .subscribe({
                showAssetOptionsMenu(it)
            }, ::handleThrowable).addTo(getViewDisposables())

        binding.bookmarkIcon.bindView()
            .subscribeIoObserveMain()
            .subscribe({
                viewModel.toggleBookmark()
            }, ::handleThrowable).addTo(getViewDisposables())

        binding.errorView.baseErrorViewRetry.bindView()
            .subscribeIoObserveMain()
            .subscribe({
                // Retry reloads the whole screen through the view model.
                viewModel.loadData()
            }, ::handleThrowable).addTo(getViewDisposables())
    }

    /**
     * Only an Error state carrying OfflineHubError shows the secondary dashboard button with that
     * error's two messages; every other state hides it.
     */
    override fun renderViewState(viewState: UiState) {
        super.renderViewState(viewState)
        with(binding) {
            if (viewState is UiState.Error && viewState.baseError is OfflineHubError) {
                val errorBaseVo = viewState.baseError as OfflineHubError
                errorView.baseErrorViewGoToDashboard.visibility = View.VISIBLE
                errorView.baseErrorViewText.setText(errorBaseVo.messageRes)
                errorView.baseErrorViewGoToDashboard.setText(errorBaseVo.secondaryMessageRes)
                // The click listener is attached only when action2 is present; run is called again
                // with ?. because action2 is read a second time inside the listener.
                if (errorBaseVo.action2 != null) {
                    errorView.baseErrorViewGoToDashboard.setOnClickListener {
                        errorBaseVo.action2?.run()
                    }
                }
            } else {
                errorView.baseErrorViewGoToDashboard.visibility = View.GONE
            }
        }
    }

    /**
     * The six listed error types show as a snackbar after base handling, and any other error shows
     * as a toast.
     */
    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        when (error) {
            is NoInternetError, is NoInternetRetry, is AssetUpdateRatingError, is AssetSaveOfflineFailed, is AssetUnsaveOfflineFailedState, is AssetUpdateBookmarkError -> showErrorSnackbar(error)
            else -> showErrorToast(error)
        }
    }

    private fun handleOptionsSelection(menu: Menu) {
        // menu.itemId is used as an index into AssetMenuAction.values(), so the menus built by
        // assetHelper must use enum ordinals as item ids; for example id 0 selects the first
        // declared action, and an id outside the array throws.
        when (AssetMenuAction.values()[menu.itemId]) {
            AssetMenuAction.RETRY_SAVING, AssetMenuAction.SAVE_OFFLINE -> {
                // Tracking happens before the connectivity check, so a click is recorded even when
                // the device is offline.
                QuaraNexEvents.trackSaveOfflineClicked(
                    assetId = viewModel.assetId(),
                    assetMediaType = viewModel.mediaType().name,
                    assetName = viewModel.assetName(),
                    location = SearchSource.InsideAssetSource.label,
                )
                // When offline, NoInternetError is raised locally and ends up as a snackbar
                // through handleError, and no save is attempted.
                if (NetworkStatus.isConnected(requireContext())) {
                    assetHelper.handleSaveAssetsOffline(
                        this,
                        assetIds = listOf(viewModel.assetId()),
                        size = viewModel.mediaSize(),
                        viewDisposable = getDisposables(),
                        viewModel = viewModel,
                        assetLocation = SearchSource.InsideAssetSource,
                    ) {
                        viewModel.loadData()
                    }
                } else {
                    handleError(NoInternetError)
                }
            }

            // Unlike saving offline, this branch has no connectivity check here and passes the
            // view model's error subject and lifecycle scope to the helper.
            AssetMenuAction.DOWNLOAD_TO_DEVICE -> {
                QuaraNexEvents.trackDownloadClicked(
                    assetId = viewModel.assetId(),
                    assetMediaType = viewModel.mediaType().name,
                    assetName = viewModel.assetName(),
                    location = SearchSource.InsideAssetSource.label,
                )
                assetHelper.handleDownloadToDevice(
                    this,
                    viewModel.assetId(),
                    viewModel.assetName(),
                    viewModel.mediaId(),
                    viewModel.mediaSize(),
                    viewModel.isSavedForOffline(),
                    viewModel.getDownloadUrl(),
                    getDisposables(),
                    viewModel.errorSubject,
                    AssetActionReferer.HUB,
                    lifecycleScope,
                )
            }

            // Shows the same popup as the title row's save-offline click and reloads when the
            // popup's callback runs.
            AssetMenuAction.CANCEL_SAVING -> {
                assetHelper.showCancelSavingPopup(
                    this,
                    viewModel.assetId(),
                    viewModel.assetName(),
                    viewModel.mediaId(),
                    viewModel.mediaType(),
                    assetLocation = SearchSource.InsideAssetSource,
                    status = viewModel.downloadStatus(),
                    viewDisposable = getDisposables(),
                ) {
                    viewModel.loadData()
                }
            }

            // Removal needs a connection; the single asset is wrapped as an AssetLite list because
            // the helper accepts several assets.
            AssetMenuAction.REMOVE_SAVED_ASSET -> {
                if (NetworkStatus.isConnected(requireContext())) {
                    assetHelper.showRemoveSavedPopup(
                        this,
                        listOf(
                            AssetLite(
                                viewModel.assetId(),
                                viewModel.assetName(),
                                viewModel.mediaType(),
                            ),
                        ),
                        assetLocation = SearchSource.InsideAssetSource,
                        viewDisposable = getDisposables(),
                    ) {
                        viewModel.loadData()
                    }
                } else {
                    handleError(NoInternetError)
                }
            }

            else -> {}
        }
    }

    /**
     * Uses the same ordinal lookup as handleOptionsSelection; both share options are tracked first
     * and then need a connection before the view model opens them.
     */
    private fun handleShareSelection(menu: Menu) {
        when (AssetMenuAction.values()[menu.itemId]) {
            AssetMenuAction.SHARE_VIA_LINK -> {
                QuaraNexEvents.trackShareViaLinkClicked(
                    assetId = viewModel.assetId(),
                    assetMediaType = viewModel.mediaType().name,
                    assetName = viewModel.assetName(),
                    location = SearchSource.InsideAssetSource.label,
                )
                if (NetworkStatus.isConnected(requireContext())) {
                    viewModel.openAction(ShareOption.SHARE_VIA_LINK)
                } else {
                    handleError(NoInternetError)
                }
            }

            AssetMenuAction.SHARE_VIA_EMAIL -> {
                QuaraNexEvents.trackShareViaEmailClicked(
                    assetId = viewModel.assetId(),
                    assetMediaType = viewModel.mediaType().name,
                    assetName = viewModel.assetName(),
                    location = SearchSource.InsideAssetSource.label,
                )
                if (NetworkStatus.isConnected(requireContext())) {
                    viewModel.openAction(ShareOption.SHARE_VIA_EMAIL)
                } else {
                    handleError(NoInternetError)
                }
            }

            else -> {}
        }
    }

    private fun openSupportedDocument() {
        // Returns silently when the view model has no asset loaded yet.
        val asset = viewModel.asset ?: return
        openSupportedDocumentActivity(assetCaching, requireActivity(), asset.id, asset.media)
    }

    private fun setupRecyclerView() {
        // Each presenter added below decides by its own predicate or type which row items it
        // renders.
        val adapter = AdapterBuilder<String, RecyclerRowItem<String>>()
        itemizedPagedNonPagedRecyclerAdapter = ItemListAdapter(adapter)

        // The title row exposes clicks only for the save-offline view; those clicks are consumed
        // in subscribeToViewModel.
        titlePresenter = BindingRowAdapter(
            viewTypePredicate = { it is AssetTitleVo },
            layoutId = EquipR.layout.asset_item_title,
            itemClickIds = listOf(EquipR.id.saveOfflineView),
        )
        adapter.add(titlePresenter)

        adapter.add(
            AssetMediaInfoDelegate(
                glideImageLoader,
                getDisposables(),
            ),
        )

        // Reading viewModel here is the first access on this path, so the view model is created at
        // this point if it has not been already.
        attributesPresenter = AssetInsightsItem(viewModel.progress)
        adapter.add(attributesPresenter)

        // The three click ids listed here are exactly the ones dispatched by the properties click
        // subscription.
        propertiesPresenter = BindingRowAdapter(
            viewTypePredicate = { it is AssetProperties },
            layoutId = EquipR.layout.asset_item_properties,
            itemClickIds = listOf(EquipR.id.attributesShowMoreTv, EquipR.id.assetDescriptionTv, EquipR.id.assetDescriptionShowMore),
        )
        adapter.add(propertiesPresenter)

        binding.dataContainer.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.dataContainer.adapter = itemizedPagedNonPagedRecyclerAdapter
    }

    private fun showDescriptionDialog(data: AssetProperties) {
        // Nothing is shown when the description is disabled; the dialog uses empty title and
        // subtitle strings and cannot be cancelled.
        if (data.description.isEnabled) {
            HtmlWebViewFactory.createWebView(
                context = requireContext(),
                titleRes = R.string.empty,
                subtitleRes = R.string.empty,
                iconRes = com.caltavik.content.R.string.descriptions,
                isCancelable = false,
                description = data.description.value,
            ).show(childFragmentManager, "description")
        }
    }

    /**
     * Returns early if a sheet is already attached under the same tag, so a repeated tap does not
     * stack a second menu.
     */
    private fun showAssetOptionsMenu(downloadStatus: MediaDownloadStatus) {
        if (childFragmentManager.findFragmentByTag(OPTIONS_POPUP_TAG) is BottomSheetMenuFragment) return
        BottomSheetMenuFragment().apply {
            arguments = bundleOf(
                "com.caltavik:ARGS:BottomSheetMenuFragment:MENU_LIST" to assetHelper.buildAssetMenus(
                    this@AssetDetailsFragment.viewModel.getAvailableActions(),
                    downloadStatus,
                ),
                "com.caltavik:ARGS:BottomSheetMenuFragment:TITLE" to this@AssetDetailsFragment.getString(EquipR.string.options),
            )
        }.run {
            // The subscription lives in its own CompositeDisposable rather than the view
            // disposables, and the first selection handles the action, dismisses the sheet and
            // disposes it, so at most one selection is acted on.
            val disposables = CompositeDisposable()
            showForResult(this@AssetDetailsFragment.childFragmentManager, OPTIONS_POPUP_TAG)
                .subscribe({
                    handleOptionsSelection(it.first)
                    dismiss()
                    disposables.dispose()
                }, ::handleThrowable).addTo(disposables)
        }
    }

    /**
     * Works like showAssetOptionsMenu with a separate tag, so the options sheet and the share
     * sheet are guarded independently.
     */
    private fun showAssetShareMenu() {
        if (childFragmentManager.findFragmentByTag(SHARE_OPTIONS_POPUP_TAG) is BottomSheetMenuFragment) return
        BottomSheetMenuFragment().apply {
            arguments = bundleOf(
                "com.caltavik:ARGS:BottomSheetMenuFragment:MENU_LIST" to assetHelper.buildShareMenus(),
                "com.caltavik:ARGS:BottomSheetMenuFragment:TITLE" to this@AssetDetailsFragment.getString(EquipR.string.title_share),
            )
        }.run {
            val disposables = CompositeDisposable()
            showForResult(this@AssetDetailsFragment.childFragmentManager, SHARE_OPTIONS_POPUP_TAG)
                .subscribe({
                    handleShareSelection(it.first)
                    dismiss()
                    disposables.dispose()
                }, ::handleThrowable).addTo(disposables)
        }
    }

    companion object {
        private const val OPTIONS_POPUP_TAG = "options_popup"
        private const val SHARE_OPTIONS_POPUP_TAG = "share_options_popup"

        /**
         * The Media object is stored in the shared MediaHolder instead of the intent extras, so
         * the holder must be set before the activity starts; onDestroy clears it again.
         */
        fun openSupportedDocumentActivity(assetCaching: MediaHolder, activity: Activity, assetId: String, media: Media) {
            val intent = Intent(activity, SupportedDocumentActivity::class.java)
            assetCaching.media = media
            // The viewer gets a one-item list, with its bottom bar and both download modes turned
            // off and fade transition enabled.
            intent.putExtras(
                bundleOf(
                    "com.caltavik:ARGS:SupportedDocument:LIST" to arrayListOf(
                        ExternalAssetVo(assetId, assetId, media.id, WelbeTraType.from(media.type.id)),
                    ),
                    "com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR" to false,
                    "com.caltavik:ARGS:SupportedDocument:ENABLE_DOWNLOAD" to false,
                    "com.caltavik:ARGS:SupportedDocument:INTERNAL_DOWNLOAD" to false,
                    "supported_document_transition_fade" to true,
                ),
            )
            activity.startActivity(intent)
            // Called after startActivity so the slide-up and fade-out animations apply to this
            // launch.
            activity.overridePendingTransition(R.anim.slide_up, R.anim.fade_out)
        }

        /**
         * Static helpers let generated binding code call these as plain static methods; a
         * downloaded state shows the green cloud, a failed state shows the fail icon, and any
         * other state, including null, hides the icon.
         */
        @JvmStatic
        fun setSaveStatusIcon(imageView: ImageView, downloadState: DownloadState?) {
            if (downloadState is DownloadState.DownloadedState) {
                imageView.setImageResource(EquipR.drawable.ic_cloud_green)
                imageView.visibility = View.VISIBLE
            } else if (downloadState is DownloadState.FailedState) {
                imageView.setImageResource(EquipR.drawable.ic_cloud_save_fail)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun setSaveProgress(progressBar: ProgressBar, downloadState: DownloadState?) {
            if (downloadState is DownloadState.InProgress) {
                progressBar.progress = downloadState.progress
            }
        }

        @JvmStatic
        fun setAssetProperties(linearLayout: LinearLayout, assetProperties: AssetProperties) {
            val context = linearLayout.context ?: return
            linearLayout.removeAllViews()
            val attributes = assetProperties.attributes
            for (index in attributes.indices) {
                // Until expanded, only the first three attributes are shown.
                if (!assetProperties.isAttributesExpanded && index >= 3) break
                val attribute = attributes[index]
                val itemBinding = AssetItemAttributeBinding.inflate(context.getLayoutInflater())
                itemBinding.setAssetAttribute(attribute)
                // Every row except the first gets a top margin of margin_16, set on the inflated
                // text view's own layout params before the row is added.
                val params = itemBinding.attributeTextView.layoutParams as ConstraintLayout.LayoutParams
                if (index != 0) {
                    params.topMargin = context.resources.getDimension(RecyclerViewR.dimen.margin_16).toInt()
                }
                linearLayout.addView(itemBinding.root)
            }
        }

        @JvmStatic
        fun setAttributeValues(chipGroup: ChipGroup, attributeValues: List<String>) {
            val context = chipGroup.context ?: return
            chipGroup.removeAllViews()
            for (value in attributeValues) {
                val chipBinding = AssetItemAttributeChipBinding.inflate(context.getLayoutInflater())
                chipBinding.setChipText(value)
                chipGroup.addView(chipBinding.root)
            }
        }

        @JvmStatic
        fun setSaveFailedVisibility(textView: AppCompatTextView, downloadState: DownloadState?) {
            textView.visibility = View.GONE
            if (downloadState != null && downloadState == DownloadState.FailedState) {
                textView.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun setSaveOfflineVisibility(constraintLayout: ConstraintLayout, downloadState: DownloadState?) {
            constraintLayout.visibility = (downloadState !is DownloadState.NotStartedState).toVisibilityOrGone()
        }

        @JvmStatic
        fun setSavedLabelVisibility(textView: AppCompatTextView, assetTitle: AssetTitleVo?) {
            textView.visibility = View.GONE
            assetTitle?.saveOfflineState?.let {
                textView.visibility = (it is DownloadState.DownloadedState).toVisibilityOrGone()
            }
        }
    }
}
