/*
 * Abstract base for search screens that turns a tapped search result into a bottom-sheet menu of
 * asset actions and carries out the chosen one. Any AssetSearchVO pushed into assetSearchSubject
 * reaches showAssetOptions through the subscription made in initializeListeners. That method opens
 * a BottomSheetMenuFragment built from viewModel.buildAssetMenu, and the picked item goes to
 * handleMenuAction, which hands the work to AssetHelper or the view model. AssetHelper observes
 * this fragment's lifecycle from onCreate to onDestroy, and activity results are forwarded to
 * ActivityResultRelay.
 */
package app.links

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.modules.search.LearnerSearchViewModel
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.beans.enums.MediaType
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util2.NetworkStatus
import app.asset.AssetMenuAction
import app.error.state.NoInternetRetry
import app.reviewer.di.observeOnMain
import app.bottomsheet.BottomSheetMenuFragment
import app.search.source.SearchSource
import analytics.QuaraNexEvents
import share.ShareOption
import app.quaranex.AssetLite
import app.session.AppSessionStore
import app.util2.ResourceProvider
import app.coaching.review4.HtmlWebViewFactory
import downloader.MTDownloader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

abstract class AssetSearchFragment<B : ViewDataBinding>(
    layoutId: Int,
    private val mtDownloader: MTDownloader,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    private val assetHelper: AssetHelper
) : BaseBindingFragment<B, LearnerSearchViewModel>(layoutId) {

    /**
     * Emitting an item here asks for its options menu; as a PublishSubject it does not replay, so
     * items sent before initializeListeners subscribes are dropped.
     */
    val assetSearchSubject: PublishSubject<AssetSearchVO> = PublishSubject.create()

    companion object

    /*Handle all menu options of an asset*/
    private fun handleMenuAction(menu: Menu, vo: AssetSearchVO) {

        val asset = vo.assetSearchItem
        // The menu item id is used as an index into the enum's declaration order, so id 0 selects
        // the first declared AssetMenuAction; an id outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        val action = AssetMenuAction.values()[menu.itemId]

        when (action) {

            AssetMenuAction.REMOVE_SAVED_ASSET -> {
                // The asset is wrapped as a one-item AssetLite list, and the completion callback
                // does nothing.
                assetHelper.showRemoveSavedPopup(
                    this,
                    listOf(AssetLite(asset.id, asset.name, asset.mediaMeta?.type)),
                    assetLocation = SearchSource.GlobalSearchSource,
                    viewDisposable = getViewDisposables()
                ) {
                }
            }
            // Retry and first save take the same path; the analytics event is sent before the
            // network check, so it is recorded even when the save is then skipped offline.
            AssetMenuAction.RETRY_SAVING, AssetMenuAction.SAVE_OFFLINE -> {
                QuaraNexEvents.trackSaveOfflineClicked(
                    asset.id,
                    asset.mediaMeta?.type?.name ?: "",
                    asset.name,
                    SearchSource.GlobalSearchSource.label
                )
                if (NetworkStatus.isNetworkAvailable(requireContext())) {
                    assetHelper.handleSaveAssetsOffline(
                        this,
                        listOf(asset.id),
                        size = asset.mediaMeta?.size,
                        viewDisposable = getViewDisposables(),
                        viewModel = viewModel,
                        assetLocation = SearchSource.GlobalSearchSource
                    ) {}
                } else {
                    // With no connection nothing is saved, and the no-internet retry error state
                    // is shown instead.
                    handleError(NoInternetRetry)
                }
            }
            AssetMenuAction.DOWNLOAD_TO_DEVICE -> {
                QuaraNexEvents.trackDownloadClicked(
                    asset.id,
                    asset.mediaMeta?.type?.name ?: "",
                    asset.name,
                    SearchSource.GlobalSearchSource.label
                )
                // Unlike saving and sharing, this branch does no network check here; a missing
                // download URL is passed as an empty string, and errors go to the view model's
                // errorSubject.
                assetHelper.handleDownloadToDevice(
                    this,
                    asset.id,
                    asset.name,
                    asset.mediaMeta?.id,
                    asset.mediaMeta?.size,
                    vo.savedForOffline,
                    asset.mediaMeta?.downloadUrl ?: "",
                    getViewDisposables(),
                    viewModel.errorSubject,
                    AssetActionReferer.SEARCH,
                    lifecycleScope
                )
            }
            AssetMenuAction.CANCEL_SAVING -> {
                // A null media type becomes MediaType.NONE, and the current download status is
                // passed so the popup can act on it.
                assetHelper.showCancelSavingPopup(
                    this,
                    asset.id,
                    asset.name,
                    asset.mediaMeta?.id,
                    asset.mediaMeta?.type ?: MediaType.NONE,
                    assetLocation = SearchSource.GlobalSearchSource,
                    status = vo.downloadStatus,
                    viewDisposable = getViewDisposables()
                ) {}
            }
            AssetMenuAction.SHARE_VIA_LINK -> {
                QuaraNexEvents.trackShareViaLinkClicked(
                    asset.id,
                    asset.mediaMeta?.type?.name ?: "",
                    asset.name,
                    SearchSource.GlobalSearchSource.label
                )
                if (NetworkStatus.isNetworkAvailable(requireContext())) {
                    // Link sharing is handed to the view model with just the asset id and the
                    // share option.
                    viewModel.openAssetAction(asset.id, ShareOption.SHARE_VIA_LINK)
                } else {
                    handleError(NoInternetRetry)
                }
            }

            AssetMenuAction.DESCRIPTION -> {
                showDescription(asset)
            }
            AssetMenuAction.SHARE_VIA_EMAIL -> {
                QuaraNexEvents.trackShareViaEmailClicked(
                    asset.id,
                    asset.mediaMeta?.type?.name ?: "",
                    asset.name,
                    SearchSource.GlobalSearchSource.label
                )
                if (NetworkStatus.isNetworkAvailable(requireContext())) {
                    viewModel.openAssetAction(asset.id, ShareOption.SHARE_VIA_EMAIL)
                } else {
                    handleError(NoInternetRetry)
                }
            }
            // Both bookmark actions make the same call with only the asset, so this code does not
            // pick between adding and removing.
            AssetMenuAction.ADD_BOOKMARK, AssetMenuAction.REMOVE_BOOKMARK -> {
                viewModel.onAssetItemBookMarked(asset)
            }
        }
    }

    private fun showDescription(asset: AssetSearch.Asset) {
        // A null description is shown as empty text, in a dialog added to the child fragment
        // manager under the tag "description".
        HtmlWebViewFactory.createWebView(
            requireContext(),
            R.string.empty,
            R.string.empty,
            R.string.descriptions,
            false,
            description = asset.description.orEmpty()
        ).show(childFragmentManager, "description")
    }

    private fun showAssetOptions(vo: AssetSearchVO) {
        // If a sheet with this tag is already attached, the method returns, so repeated taps open
        // only one menu.
        val existingFragment = childFragmentManager.findFragmentByTag("assetItemOptions")
        if (existingFragment is BottomSheetMenuFragment) return

        val bottomSheetMenuFragment = BottomSheetMenuFragment()
        // The sheet gets its menu list and a title formatted from hyphen_two_strings with the
        // options label and the asset name.
        bottomSheetMenuFragment.arguments = bundleOf(
            "com.caltavik:ARGS:BottomSheetMenuFragment:MENU_LIST" to viewModel.buildAssetMenu(
                vo
            ),
            "com.caltavik:ARGS:BottomSheetMenuFragment:TITLE" to String.format(
                getString(R.string.hyphen_two_strings),
                getString(R.string.options),
                vo.assetSearchItem.name
            )
        )
        // Each sheet gets its own disposable, which is disposed after the first selection, so the
        // sheet triggers at most one action.
        val disposable = CompositeDisposable()
        bottomSheetMenuFragment.showForResult(childFragmentManager, "assetItemOptions")
            .observeOnMain()
            .subscribe(
                {
                    val menu = it.first
                    handleMenuAction(menu, vo)
                    // The sheet is dismissed only after the action has started, because
                    // handleMenuAction still uses this fragment and the vo.
                    bottomSheetMenuFragment.dismiss()
                    disposable.dispose()
                }, ::handleThrowable
            ).addTo(disposable)

    }

    override fun initializeListeners() {
        super.initializeListeners()
        // The subscription joins the base class's compositeDisposable, so it lasts as long as that
        // container does.
        assetSearchSubject
            .subscribe(
                {
                    showAssetOptions(it)
                }, ::handleThrowable
            ).addTo(compositeDisposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is republished to the shared relay so that code listening outside this
        // fragment receives results this fragment gets.
        ActivityResultRelay.resultSubject.onNext(ActivityResult(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and removing in onDestroy keeps the helper from receiving lifecycle
        // events after this fragment is destroyed.
        lifecycle.addObserver(assetHelper)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(assetHelper)
    }
}
