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
import app.analytics2.Analytics2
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
import ui.recycler.ESignPendingItemAdapter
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
import xm.ViewModelFactory
import app.session.DirectoryPrefs

class EntitySummaryFragment constructor(
    private val viewModelFactory: EntitySummaryFragmentViewModel.Factory,
    private val contentDetailViewModelFactory: ContentDetailViewModel.ContentDetailViewModelFactory,
    private val factory: ESignSharedViewModel.Factory,
    private val mtDownloader: MTDownloader,
    private val leaderboardFragmentNavigator: LeaderboardNavigator,
    private val downloadObjectCreator: DownloadableObjectProvider,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val eSignUtils: ESignBottomSheetLauncher,
    private val downloadPreferences: DirectoryPrefs,
    private val navigator: EntitySummaryNavigator
):
    BaseBindingFragment<ListRecyclerBinding, EntitySummaryFragmentViewModel>(R.layout.entity_summary_fragment),
    TrackingPageSource {
    lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, SummaryItem>
    private lateinit var entitySummaryPresenter: EntitySummaryAdapter
    private lateinit var eSignItemPresenter: ESignPendingItemAdapter
    private var alertDialog: AlertDialog? = null

    override val viewModel: EntitySummaryFragmentViewModel by viewModels {
        ViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }
    private val contentDetailViewModel: ContentDetailViewModel by activityViewModels {
        ViewModelFactory(contentDetailViewModelFactory, this, activityArguments())
    }
    private val eSignViewModel: ESignSharedViewModel by viewModels {
        ViewModelFactory(factory, this, arguments ?: Bundle.EMPTY)
    }
    private val viewDisposables = CompositeDisposable()

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Each trigger re-reads the entity and shows the e-sign sheet only if it is visible for
        // that entity. Because of switchMap, a newer trigger drops the sheet observable of the one
        // before.
        viewModel.getESignAutoSubject().ioToMain()
            .switchMap { eSignViewModel.observeEntity() }
            .filter { eSignViewModel.isESignVisible(it) }
            .map {
                viewModel.setEsignPromptShown(true)
                eSignViewModel.setEntityVo(it)
            }
            .switchMap { eSignUtils.showESignBottomSheet(childFragmentManager, eSignViewModel.getEntityVo()) }
            .subscribe({

            }, ::handleThrowable).addTo(disposables)

        val esViewModel = viewModel
        leaderboardFragmentNavigator.bind(
            this,
            esViewModel.navigationObservable.mergeWith(eSignViewModel.navigationObservable)
        )

        // Repeats of the same entity are skipped. switchMap drops a list build that is still
        // running when a newer entity arrives, and the second distinctUntilChanged skips lists
        // equal to the last one shown.
        disposables.addAll(
            esViewModel.entityObservable.distinctUntilChanged()
                .switchMap { entityVo ->
                    esViewModel.updateEntity(entityVo)
                    esViewModel.buildListItems()
                }.distinctUntilChanged()
                .subscribeIoObserveMain()
                .doOnNext {
                    // Only the first item is checked for a summaryVo. An empty list skips the
                    // e-sign check but is still handed to the adapter.
                    it.firstOrNull()?.let { summaryItem ->
                        if (summaryItem.summaryVo != null) {
                            val entityVo = viewModel.getEntity()
                            if (entityVo != null) {
                                eSignViewModel.setEntityVo(entityVo)
                                // A null isESigned counts as not signed, so the prompt can still
                                // start.
                                if (entityVo.isESigned != true && !viewModel.isEsignPromptShown()) {
                                    checkCertificateStatus(entityVo)
                                }
                            }
                        }
                    }
                }
                .subscribe({
                    viewModel.getLoadingSubject()
                    itemizedPagedRecyclerAdapter.setItems(it)
                }, ::handleThrowable),
            eSignItemPresenter.items()
                .throttleClicks()
                .observeOnMain().subscribe({
                    viewModel.getESignAutoSubject().onNext(Unit)
                }, ::handleThrowable),
            entitySummaryPresenter.itemClicks
                .filter { it.id == "CERTIFICATE" }
                .subscribe({
                    viewModel.onListItemClicked(it)
                }, ::handleThrowable),
            entitySummaryPresenter.detailsClicks.subscribe { summaryItem ->
                val action = summaryItem.action
                if (action is ActionType.NextModule) {
                    handleDeeplink(summaryItem.action as? ActionType.NextModule)
                } else if (action is ActionType.DownloadCertificate) {
                    // The download goes ahead only when storage permission is granted. Otherwise a
                    // TurnOnPermission event is sent with false, which does not mean settings.
                    if (PermissionUtils.getPermissionState(
                            com.tbruyelle.rxpermissions2.RxPermissions(this),
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PermissionState.GRANTED
                    ) {
                        fetchDownloadOptionsOrQueue(summaryItem)
                    } else {
                        esViewModel.getTurnOnPermissionSubject()
                            .onNext(PermissionEvent.TurnOnPermission(this, false))
                    }
                } else if (action is ActionType.NEXT_SERIES) {
                    openNextSeries(summaryItem)
                    summaryItem.summaryVo?.let {
                        // This cast holds because the branch already matched NEXT_SERIES.
                        val programId = (summaryItem.action as ActionType.NEXT_SERIES).programId
                        Analytics2.track(ModuleProgressEvents.backToSeriesClicked(it, programId))
                    }
                }
            },
            esViewModel.permissionsObservable.subscribe({
                showPermissionDialog(it)
            }, { Logger.logError(it) }),
            esViewModel.permissionGrantedObservable.subscribe(
                {
                }, {
                    Logger.logError(it)
                }),
            esViewModel.downloadRequests.subscribeOnIo().map {
                // map is used only to queue the request; the item passes through unchanged.
                mtDownloader.addRequest(it)
                it
            }
            .subscribe({

                    }, {
                        Logger.logErrorWithMessage(it, "From Summary fragment while downloading content")
                    })
        )

        // Each e-sign event opens the login deeplink with the e-sign payload and the page name. If
        // the fragment is detached, activity is null and nothing is launched.
        eSignViewModel.eSignSubject.subscribeIoObserveIo()
            .subscribe({ eSignVo->
                val intent = Intent(Intent.ACTION_VIEW, deeplinkCreator.buildESignLoginUri())
                val bundle = bundleOf("isLoginForESign" to true, "eSignVo" to eSignVo,
                                "fromScreen" to trackingPageName)
                intent.putExtras(bundle)
                // Request code of the e-sign login flow
                activity?.startActivityForResult(intent, 1009)
            }, ::handleThrowable).addTo(disposables)

        navigator.bind(this, viewModel.navigationObservable)
    }

    private fun handleDeeplink(action: ActionType.NextModule?) {
        if (action == null) return
        val uri = deeplinkCreator.buildAssetDetailsUri(
            action.entityId,
            false,
            programId = action.programId,
            fromScreen = "DEEPLINK"
        )
        // Inside ContentDetailActivity the next module opens as a new screen and this one
        // finishes, so the summary is not left behind. Elsewhere the route goes through the
        // fragment's navigator.
        if (activity is ContentDetailActivity) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            activity?.finish()
        } else {
            viewModel.navigationObservable
                .accept(SummaryRoute.EntityDetailRoute(uri = uri))
        }
    }


    private fun checkCertificateStatus(entityVo: EntityVo) {
        // No automatic e-sign prompt is sent while isAutoRotateEnabled() is false.
        if (!viewModel.isAutoRotateEnabled())
            return
        if (eSignViewModel.isESignVisible(entityVo))
            viewModel.getESignAutoSubject().onNext(Unit)
    }

    private fun openNextSeries(item: SummaryItem) {
        val uri = deeplinkCreator.buildSeriesDetailsUri(
            (item.action as ActionType.NEXT_SERIES).programId,
            false,
            fromScreen = trackingPageName,
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // CLEAR_TASK with NEW_TASK removes the current task's activities before the series screen
        // starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(
            "seriesId",
            (item.action as ActionType.NEXT_SERIES).programId
        )
        startActivity(intent)
        if (activity is ContentDetailActivity) {
            activity?.finish()
        }
    }

    override fun getTrackingPageData(): Map<String, String> {
        val entityVo = viewModel.getEntity()
        return entityVo?.let {
            // With an entity, the module params are extended with stream and redirected_from.
            // Without one, only redirected_from is sent.
            val data = ModuleProgressEvents.buildModuleParams(it).properties.toMutableMap()
            data["stream"] = "Learning Apps"
            data["redirected_from"] = viewModel.getFromScreen()
            data
        } ?: run {
           mapOf("redirected_from" to viewModel.getFromScreen())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is pushed to the shared relay so subscribers outside this fragment receive
        // it.
        ActivityResultRelay.resultSubject.onNext(
            ActivityResult(requestCode, resultCode, data)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // These disposables hold the folder-selection subscription and are kept until the fragment
        // itself is destroyed, not just its view.
        viewDisposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.getUriLiveData().removeObservers(viewLifecycleOwner)
    }

    override fun onStop() {
        super.onStop()
        leaderboardFragmentNavigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getUriLiveData().observe(viewLifecycleOwner, {
            it?.let {
                downloadPreferences.setDirectoryUri(it)
                viewModel.currentListItem?.let { currentListItem ->
                    startDownload(currentListItem)
                    viewModel.currentListItem = null
                }
            }
        })
        // A transparent drawable 8dp-margin tall gives spacing between rows without a visible
        // divider line.
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ShapeDrawable()
        drawable.intrinsicHeight = resources.getDimensionPixelOffset(CoreR.dimen.margin_8)
        drawable.paint.color = Color.TRANSPARENT
        decoration.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(decoration)
        val itemListAdapterBuilder = AdapterBuilder<String, SummaryItem>()
        entitySummaryPresenter = EntitySummaryAdapter()
        itemListAdapterBuilder.add(entitySummaryPresenter)
        itemListAdapterBuilder.add(EntityProgressSummaryAdapter())
        // The e-sign pending row applies only to BooleanSummaryItem entries, and clicks on any of
        // the three listed views are reported.
        eSignItemPresenter = ESignPendingItemAdapter(
            showESignChecker = { it is BooleanSummaryItem },
            layoutResId = R.layout.entity_summary_esign_pending_item,
            clickableResIds = listOf(
                R.id.viewESignButton, R.id.eSignView,
                R.id.completeESignButton
            )
        )
        itemListAdapterBuilder.add(eSignItemPresenter)
        itemizedPagedRecyclerAdapter = ItemListAdapter(itemListAdapterBuilder)
        binding.recyclerView.adapter = itemizedPagedRecyclerAdapter
        viewModel.observeFolderSelection(this)?.subscribe({
        },{
            Logger.logError(it)
        })?.addTo(viewDisposables)
    }

    private fun fetchDownloadOptionsOrQueue(listItem: SummaryItem) {
        // From Android 10 a stored folder uri that cannot be resolved must be replaced before
        // downloading. Older versions download directly.
        if (isAndroid10OrLater()) {
            val directoryCanBeRead =
                requireContext().isUnresolvableUri(downloadPreferences.getDirectoryUri())
            // The name reads the other way round: this is true when isUnresolvableUri reports the
            // stored uri as unresolvable.
            if (directoryCanBeRead) {
                // Keep the item and ask for a download folder first
                viewModel.currentListItem = listItem
                viewModel.permissionsSubject.onNext(true)
            } else {
                startDownload(listItem)
            }
        } else {
            startDownload(listItem)
        }
    }

    private fun showPermissionDialog(permissionsDenied: List<PermissionChange>) {
        // Any dialog already showing is dismissed first, so at most one is on screen.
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
        // If the permission was granted in the meantime, no dialog is shown.
        if (permission == PermissionState.GRANTED) {
            return
        }
        val mDialogBinding = PermissionDialogBinding.inflate(
            layoutInflater, view as ViewGroup, false
        )
        val mDialogView = mDialogBinding.root
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        PermissionUtils.showPermissionDenied(permissionsDenied, mDialogView)
        // The event asks for settings (true) only when the tapped text equals the "go to settings"
        // string.
        mDialogBinding.actionText.setOnClickListener {
            val actionText = getString(CoreR.string.go_to_settings)
            viewModel.getTurnOnPermissionSubject()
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

    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(
            requireView(),
            message, Snackbar.LENGTH_SHORT
        )
        snackbar.show()
    }

    private fun startDownload(item: SummaryItem) {
        // This value is network connectivity, not a permission. Only the snackbar message depends
        // on it, and the download request is made either way.
        val permission =
            NetworkStatus.isConnected(requireContext())
        if (!permission) showSnackbar(getString(CoreR.string.message_download_error_no_internet)) else showSnackbar(
            getString(R.string.message_download_in_progress)
        )
        // The item must carry a welbeTraId; a null value throws here.
        disposables.add(
            downloadObjectCreator.getWelbeTraDownloads(
                item.welbeTraId!!, false
            ).subscribeOnIo().subscribe({
                mtDownloader.addRequest(it)
            }, {
                Logger.logError(it)
            })
        )
    }
}
