/*
 * Shows an entity's summary rows in a recycler list and handles the actions on those rows: e-sign
 * prompts, certificate downloads and navigation to the next module or series. The entity stream
 * from the view model is turned into a list of summary items, which goes to the list adapter.
 * Click streams from the row adapters go either into view-model subjects (the retry subject, the
 * permission subject) or into navigation. The row adapters are lateinit fields created in
 * onViewCreated, so they must exist before subscribeToViewModel reads their click streams. A
 * pending download item and the chosen folder URI are shared with the view model across the
 * folder-selection round trip.
 */
package com.caltavik.android.modules.hof.summary

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import analytics.ModuleProgressEvents
import app.analytics2.Analytics
import com.google.android.material.snackbar.Snackbar
import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity
import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel
import com.caltavik.android.modules.entity.details.ESignBottomSheetLauncher
import com.caltavik.android.modules.entity.details.ESignSharedViewModel
import com.caltavik.android.modules.hof.summary.EntitySummaryFragmentViewModel.PermissionEvent
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreR
import app.error.state.DeeplinkUrlBuilder
import fragment.activityArguments
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.DownloadableObjectProvider
import app.util.PermissionChange
import app.util.PermissionState
import app.util.PermissionUtils
import app.util.handleThrowable
import app.util.isAndroid10OrLater
import app.util.isUnresolvableUri
import app.factory.hof.LeaderboardNavigator
import app.ui2.BaseBindingFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.entity.summary.BooleanSummaryItem
import app.entity.summary.EntityProgressSummaryAdapter
import app.entity.summary.EntitySummaryAdapter
import app.entity.summary.SummaryItem
import ui.recycler.BindingRowAdapter
import app.reviewer.di.ioToMain
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeOnIo
import app.reviewer.di.throttleClicks
import app.databinding3.ListRecyclerBinding
import logging.Logger
import app.tracking2.TrackingPageSource
import app.util2.NetworkStatus
import app.quaranex.widgets.PermissionDialogBinding
import downloader.MTDownloader
import viewmodel2.FragmentViewModelFactory
import app.session.DirectoryPrefs

/**
 * Every collaborator comes in through the constructor, so this fragment can only be recreated by a
 * fragment factory that supplies them.
 */
class EntitySummaryFragment constructor(
    private val viewModelFactory: EntitySummaryFragmentViewModel.Factory,
    private val contentDetailViewModelFactory: ContentDetailViewModel.Factory,
    private val factory: ESignSharedViewModel.Factory,
    private val mtDownloader: MTDownloader,
    private val leaderboardFragmentNavigator: LeaderboardNavigator,
    private val downloadObjectCreator: DownloadableObjectProvider,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val eSignUtils: ESignBottomSheetLauncher,
    private val downloadPreferences: DirectoryPrefs,
    private val navigator: DeeplinkNavigator
):
    BaseBindingFragment<ListRecyclerBinding, EntitySummaryFragmentViewModel>(R.layout.entity_summary_fragment),
    TrackingPageSource {
    /**
     * Set in onViewCreated; the entity-data subscription pushes each new item list into it.
     */
    lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, SummaryItem>
    private lateinit var entitySummaryPresenter: EntitySummaryAdapter
    private lateinit var eSignItemPresenter: BindingRowAdapter
    /**
     * Kept so that a second call to showPermissionDialog dismisses the dialog that is still
     * showing before it builds a new one.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Scoped to this fragment and built from its arguments, or from an empty bundle when there are
     * none.
     */
    override val viewModel: EntitySummaryFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }
    /**
     * Shared with the host activity and built from the activity's arguments rather than the
     * fragment's.
     */
    private val contentDetailViewModel: ContentDetailViewModel by activityViewModels {
        FragmentViewModelFactory(contentDetailViewModelFactory, this, activityArguments())
    }
    private val eSignViewModel: ESignSharedViewModel by viewModels {
        FragmentViewModelFactory(factory, this, arguments ?: Bundle.EMPTY)
    }
    /**
     * Kept apart from getDisposables() so that subscriptions tied to the view are cleared in
     * onDestroyView.
     */
    private val viewDisposables = CompositeDisposable()

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Each Unit on retrySubject fetches the entity again and keeps it only if e-sign is still
        // visible. It then records the prompt and shows the bottom sheet. switchMapSingle drops an
        // earlier fetch or sheet still in flight when a new retry arrives.
        viewModel.retrySubject.ioToMain()
            .switchMapSingle { eSignViewModel.fetchEntity() }
            .filter { eSignViewModel.isESignVisible(it) }
            .map {
                // Setting this flag stops the automatic check in the entity stream from asking
                // again for the same screen.
                viewModel.eSignPromptShown = true
                eSignViewModel.entityVo = it
            }
            .switchMapSingle { eSignUtils.showESignBottomSheet(childFragmentManager, eSignViewModel.entityVo) }
            .subscribe({

            }, ::handleThrowable).addTo(getDisposables())

        val esViewModel = viewModel
        // The leaderboard navigator receives navigation events from both view models; onStop
        // unbinds it.
        leaderboardFragmentNavigator.bind(
            this,
            esViewModel.navigationEvents.mergeWith(eSignViewModel.navigationEvents)
        )

        getDisposables().addAll(
            esViewModel.getEntityObservable().distinctUntilChanged()
                .switchMap { entityVo ->
                    esViewModel.entity = entityVo
                    esViewModel.getEntityData()
                }.distinctUntilChanged()
                .subscribeIoObserveMain()
                .doOnNext {
                    // Only the first item is inspected. A null isESigned counts as not signed, so
                    // an entity with isESigned null and no prompt shown yet goes on to
                    // checkCertificateStatus.
                    it.firstOrNull()?.let { summaryItem ->
                        if (summaryItem.summaryVo != null) {
                            val entityVo = viewModel.entity
                            if (entityVo != null) {
                                eSignViewModel.entityVo = entityVo
                                if (entityVo.isESigned != true && !viewModel.eSignPromptShown) {
                                    checkCertificateStatus(entityVo)
                                }
                            }
                        }
                    }
                }
                .subscribe({
                    viewModel.getLoadingState()
                    itemizedPagedRecyclerAdapter.updateItems(it)
                }, ::handleThrowable),
            eSignItemPresenter.getClickEvents()
                .throttleClicks()
                .observeOnMain().subscribe({
                    viewModel.retrySubject.onNext(Unit)
                }, ::handleThrowable),
            entitySummaryPresenter.actionClicks
                .filter { it.id == "CERTIFICATE" }
                .subscribe({
                    viewModel.onListItemClicked(it)
                }, ::handleThrowable),
            entitySummaryPresenter.detailsClicks.subscribe { summaryItem ->
                val action = summaryItem.actionType
                if (action is SummaryEvent.NEXT_MODULE) {
                    handleDeeplink(summaryItem.actionType as? SummaryEvent.NEXT_MODULE)
                } else if (action is SummaryEvent.DOWNLOAD_CERTIFICATE) {
                    // The storage-permission state is read at the moment of the click, so a
                    // permission granted in settings takes effect on the next tap.
                    if (PermissionUtils.getPermissionState(
                            com.tbruyelle.rxpermissions2.RxPermissions(this),
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PermissionState.GRANTED
                    ) {
                        fetchDownloadOptionsOrQueue(summaryItem)
                    } else {
                        // The false flag marks a request that did not come from the "go to
                        // settings" text of the permission dialog.
                        esViewModel.turnOnPermissionSubject
                            .onNext(PermissionEvent.TurnOnPermission(this, false))
                    }
                } else if (action is SummaryEvent.NEXT_SERIES) {
                    openNextSeries(summaryItem)
                    summaryItem.summaryVo?.let {
                        // The cast cannot fail because the branch already checked the type. The
                        // event is tracked only when the item has a summaryVo, after navigation
                        // has started.
                        val programId = (summaryItem.actionType as SummaryEvent.NEXT_SERIES).programId
                        Analytics.track(ModuleProgressEvents.trackBackToSeriesClicked(it, programId))
                    }
                }
            },
            esViewModel.observePermissionChanges().subscribe({
                showPermissionDialog(it)
            }, { Logger.logError(it) }),
            esViewModel.turnOnPermissionClick().subscribe(
                {
                }, {
                    Logger.logError(it)
                }),
            esViewModel.navigationSubject.subscribeOnIo().map {
                mtDownloader.enqueue(it)
                it
            }
            .subscribe({

                    }, {
                        Logger.logErrorWithMessage(it, "From Summary fragment while downloading content")
                    })
        )

        // Each e-sign request opens the login deeplink with the e-sign data and the page name. The
        // result comes back through onActivityResult.
        eSignViewModel.esignSubject.subscribeIoObserveIo()
            .subscribe({ eSignVo->
                val intent = Intent(Intent.ACTION_VIEW, deeplinkCreator.buildLoginUri())
                val bundle = bundleOf("isLoginForESign" to true, "eSignVo" to eSignVo,
                                "fromScreen" to getTrackingPageName())
                intent.putExtras(bundle)
                // Request code of the e-sign login flow
                activity?.let { startActivityForResult(intent, 1009) }
            }, ::handleThrowable).addTo(getDisposables())

        navigator.bind(this, viewModel.navigationEvents)
    }

    /**
     * Inside ContentDetailActivity, this starts a new activity for the module URI and finishes the
     * current one. Anywhere else, it emits a route for the bound navigator instead.
     */
    private fun handleDeeplink(action: SummaryEvent.NEXT_MODULE?) {
        if (action == null) return
        val uri = deeplinkCreator.buildProgramModuleDetailsUri(
            action.entityId,
            false,
            seriesId = action.programId,
            fromScreen = "DEEPLINK"
        )
        if (activity is ContentDetailActivity) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            activity?.finish()
        } else {
            viewModel.navigationEvents
                .accept(SummaryRoute.ENTITY_DETAIL_SERIES(uri = uri))
        }
    }


    /**
     * Only a trigger: the retry pipeline fetches the entity again and repeats the visibility check
     * before it shows anything.
     */
    private fun checkCertificateStatus(entityVo: EntityVo) {
        // No automatic e-sign prompt is sent while shouldShowESignAutomatically() is false.
        if (!viewModel.shouldShowESignAutomatically())
            return
        if (eSignViewModel.isESignVisible(entityVo))
            viewModel.retrySubject.onNext(Unit)
    }

    /**
     * The clear-task flag makes the series screen the root of a fresh task. The programId is sent
     * both in the URI and as the "seriesId" extra.
     */
    private fun openNextSeries(item: SummaryItem) {
        val uri = deeplinkCreator.buildProgramDetailsUri(
            (item.actionType as SummaryEvent.NEXT_SERIES).programId,
            false,
            fromScreen = getTrackingPageName(),
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(
            "seriesId",
            (item.actionType as SummaryEvent.NEXT_SERIES).programId
        )
        startActivity(intent)
        if (activity is ContentDetailActivity) {
            activity?.finish()
        }
    }

    /**
     * With an entity, the module parameters are sent plus a fixed stream and the source screen;
     * "redirected_from" overwrites any key of the same name. Without an entity, only the source
     * screen is sent.
     */
    override fun getTrackingPageData(): Map<String, String> {
        val entityVo = viewModel.entity
        return entityVo?.let {
            val data = ModuleProgressEvents.buildModuleParams(it).toMutableMap()
            data["stream"] = "Learning Apps"
            data["redirected_from"] = viewModel.getFromScreen()
            data
        } ?: run {
           mapOf("redirected_from" to viewModel.getFromScreen())
        }
    }

    /**
     * Every result, including the e-sign login's request 1009, is forwarded to the shared relay so
     * that other subscribers can react to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResultRelay.resultSubject.onNext(
            ActivityResult(requestCode, resultCode, data)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // These disposables hold the folder-selection subscription; they are cleared with the view
        // and disposed when the fragment itself is destroyed.
        viewDisposables.dispose()
    }

    /**
     * clear() disposes the current subscriptions but leaves the composite usable, so a recreated
     * view can add to it again. dispose() in onDestroy makes the composite reject any later
     * additions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
        viewModel.downloadUriLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onStop() {
        super.onStop()
        leaderboardFragmentNavigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a folder URI arrives, it is saved and the parked item is downloaded. The item is
        // then reset to null so that a later URI does not download it again.
        viewModel.downloadUriLiveData.observe(viewLifecycleOwner, {
            it?.let {
                downloadPreferences.setDirectoryUri(it)
                viewModel.currentListItem?.let { currentListItem ->
                    startDownload(currentListItem)
                    viewModel.currentListItem = null
                }
            }
        })
        // A transparent divider whose height is margin_8 acts as spacing between rows.
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ShapeDrawable()
        drawable.intrinsicHeight = resources.getDimensionPixelOffset(CoreR.dimen.margin_8)
        drawable.paint.color = Color.TRANSPARENT
        decoration.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(decoration)
        // Three row adapters are registered: the summary rows, the progress rows and the e-sign
        // rows. The e-sign adapter accepts only BooleanSummaryItem and reports taps on its three
        // views.
        val itemListAdapterBuilder = AdapterBuilder<String, SummaryItem>()
        entitySummaryPresenter = EntitySummaryAdapter()
        itemListAdapterBuilder.add(entitySummaryPresenter)
        itemListAdapterBuilder.add(EntityProgressSummaryAdapter())
        eSignItemPresenter = BindingRowAdapter(
            viewTypePredicate = { it is BooleanSummaryItem },
            layoutId = R.layout.entity_summary_esign_pending_item,
            itemClickIds = listOf(
                R.id.viewESignButton, R.id.eSignView,
                R.id.completeESignButton
            )
        )
        itemListAdapterBuilder.add(eSignItemPresenter)
        itemizedPagedRecyclerAdapter = ItemListAdapter(itemListAdapterBuilder)
        binding.recyclerView.adapter = itemizedPagedRecyclerAdapter
        // Tied to viewDisposables, so this subscription lives only as long as the current view.
        viewModel.onESignRequested(this).subscribe({
        },{
            Logger.logError(it)
        }).addTo(viewDisposables)
    }

    /**
     * On Android 10 and later, when isUnresolvableUri reports true for the stored folder, the item
     * is parked in the view model and eSignAutoSubject is sent true. The download then resumes
     * through the downloadUriLiveData observer. Older versions download at once.
     */
    private fun fetchDownloadOptionsOrQueue(listItem: SummaryItem) {
        if (isAndroid10OrLater()) {
            val directoryCanBeRead =
                isUnresolvableUri(requireContext(), downloadPreferences.getDirectoryUri())
            if (directoryCanBeRead) {
                // Keep the item and ask for a download folder first
                viewModel.currentListItem = listItem
                viewModel.eSignAutoSubject.onNext(true)
            } else {
                startDownload(listItem)
            }
        } else {
            startDownload(listItem)
        }
    }

    /**
     * Returns early without showing anything if storage is already granted, after any earlier
     * dialog has been dismissed.
     */
    private fun showPermissionDialog(permissionsDenied: List<PermissionChange>) {
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val permission = PermissionUtils.getPermissionState(
            com.tbruyelle.rxpermissions2.RxPermissions(this),
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission == PermissionState.GRANTED) {
            return
        }
        // The view is cast to ViewGroup, so this must run while the fragment has a view. The
        // dialog layout is inflated without being attached to it.
        val mDialogBinding = PermissionDialogBinding.inflate(
            layoutInflater, view as ViewGroup, false
        )
        val mDialogView = mDialogBinding.root
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        PermissionUtils.showPermissionDenied(permissionsDenied, mDialogView)
        // The flag sent is true only when the tapped text equals the "go to settings" string.
        mDialogBinding.actionText.setOnClickListener {
            val actionText = getString(CoreR.string.go_to_settings)
            viewModel.turnOnPermissionSubject
                .onNext(
                    PermissionEvent.TurnOnPermission(
                        this,
                        actionText == (it as AppCompatTextView).text.toString()
                    )
                )
        }
        builder.setView(mDialogView)
        alertDialog = builder.create()
        alertDialog?.show()
    }

    /**
     * requireView() throws if the fragment has no view at this point.
     */
    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(
            requireView(),
            message, Snackbar.LENGTH_SHORT
        )
        snackbar.show()
    }

    /**
     * Connectivity only chooses which message is shown. The download flow is built and subscribed
     * either way, and its subscription is held in getDisposables().
     */
    private fun startDownload(item: SummaryItem) {
        val permission =
            NetworkStatus.isConnected(requireContext())
        if (!permission) showSnackbar(getString(CoreR.string.message_download_error_no_internet)) else showSnackbar(
            getString(R.string.message_download_in_progress)
        )
        // The item must carry its certificate url as actionLabel; a null value throws here.
        getDisposables().add(
            downloadObjectCreator.createUrlDownloadFlowable(
                item.actionLabel!!, false
            ).subscribeOnIo().subscribe({
                mtDownloader.enqueue(it)
            }, {
                Logger.logError(it)
            })
        )
    }
}
