/*
 * Shows one or more supporting documents in a full-screen dialog through a document view, and
 * turns download events into downloader requests. onViewCreated reads the fragment arguments into
 * fields and configures the document view. onStart then either loads documents by id or shows the
 * passed list at a position, and subscribes to the shared content event stream. Internal downloads
 * are enqueued directly. Other downloads first pass a storage-permission check and, on Android 10
 * or later, a download-directory pick. Permission and directory results travel through
 * turnOnPermissionSubject, permissionsSubject, grantedSubject and the downloadUri LiveData; the
 * first two are subscribed only between onStart and onStop.
 */
package com.caltavik.android.modules.content.detail.fragment.supporteddocument

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay2.PublishRelay
import com.caltavik.android.vos.BaseSupportedDocumentVo
import com.caltavik.core.ui.R
import app.ui.FullScreenDialogFragment
import app.tracking2.TrackingPageSource
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.DocumentTreePicker
import app.util.DownloadableObjectProvider
import app.util.PermissionChange
import app.util.PermissionState
import app.util.PermissionUtils.getPermissionState
import app.util.PermissionUtils.isAllGranted
import app.util.isAndroid10OrLater
import app.util.isUnresolvableUri
import app.util.PermissionUtils.requestPermissions as requestPermissionResults
import app.util.PermissionUtils.showPermissionDenied
import com.tbruyelle.rxpermissions2.RxPermissions
import app.content.di.ContentOrchestrator
import app.provider.ContentEventBus
import app.content.routing.RoutingContentRepository
import app.util2.ResourceProvider
import app.util2.NetworkStatus
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import analytics.ContentFileEvents
import logging.Logger2
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeMainObserveMain
import viewmodel2.FragmentViewModelFactory
import com.caltavik.downloader.exceptions.InsufficientStorageException
import app.databinding3.SupportedDocumentFragmentBinding
import app.quaranex.widgets.PermissionDialogBinding
import downloader.MTDownloader
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentEvent.Download
import com.caltavik.android.modules.content.base.ContentEvent.Dismiss
import com.caltavik.android.modules.content.base.ContentEvent.ViewPagerSwipe

class SupportedDocumentFragment(
    val resourceHelper: ResourceProvider,
    val viewModelFactory: SupportedDocumentViewModel.Factory,
    private val orchestrator: ContentOrchestrator,
    private val contentEventEmitter: ContentEventBus,
    val mtDownloader: MTDownloader,
    private val contentDataRepository: RoutingContentRepository,
    private val downloadObjectCreator: DownloadableObjectProvider,
    private val userContext: AppSessionStore,
    val downloadPreferences: DirectoryPrefs
) : FullScreenDialogFragment(), TrackingPageSource {
    /**
     * Created anew in every onStart and disposed in onStop, so the event, permission and
     * external-download subscriptions it holds live only while the fragment is started.
     */
    protected lateinit var compositeDisposable: CompositeDisposable
    private var supportedDocuments: List<BaseSupportedDocumentVo>? = null
    private var position: Int = 0
    private var enableDownload = false
    private var downloadAllTypes = false
    private var internalDownload = false
    private var notificationDeeplink: String? = null
    /**
     * Download parked while the user picks a directory; the downloadUri observer consumes it once
     * and resets it to null, so a later directory pick does not repeat it.
     */
    private var pendingDownload: Download? = null
    private var binding: SupportedDocumentFragmentBinding? = null
    private var alertDialog: AlertDialog? = null

    val viewModel: SupportedDocumentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }
    /**
     * Every event received from the content event stream is re-published here before this fragment
     * acts on it.
     */
    val eventRelay: PublishRelay<ContentEvent> = PublishRelay.create()

    private val turnOnPermissionSubject = PublishSubject.create<SupportedDocumentAction>()
    private val permissionsSubject = PublishSubject.create<List<PermissionChange>>()
    /**
     * When non-empty, onStart loads documents by this id instead of showing the supportedDocuments
     * list.
     */
    private var welbeTraId = ""
    private var showBottomBar = true
    private val grantedSubject = PublishSubject.create<Boolean>()
    /**
     * Written by DocumentTreePicker.requestDirectoryLiveData with the directory the user picked,
     * and observed in onViewCreated.
     */
    val downloadUri = MutableLiveData<Uri>()
    /**
     * Holds the directory-picker chain, which is subscribed once per view in onViewCreated and
     * cleared only in onDestroy, not on every stop.
     */
    private var viewDisposable = CompositeDisposable()
    /**
     * Internal downloads are added here rather than to compositeDisposable, so onStop does not
     * cancel them.
     */
    private val downloadDisposable = CompositeDisposable()

    /**
     * enabled is true only when the permission dialog's action text was the go-to-settings label;
     * false means ask for the permission again.
     */
    sealed class SupportedDocumentAction {
        class TurnOnPermissionAction(val enabled: Boolean) : SupportedDocumentAction()
    }

    /**
     * Every activity result is pushed into the shared ActivityResultRelay subject, so code
     * listening there receives results delivered to this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResultRelay.resultSubject.onNext(
            ActivityResult(
                requestCode,
                resultCode,
                data
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // Any exception from resuming the current view is logged and swallowed, so a
            // configuration change cannot crash the dialog here.
            orchestrator.resumeCurrentView()
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SupportedDocumentFragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing, unlike dispose, leaves viewDisposable reusable, though nothing is added to it
        // after this.
        viewDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes every binding?. call elsewhere a no-op once the view is gone.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key as the argument so onViewStateRestored can bring the flag back
        // after recreation.
        outState.putBoolean(
            "com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR",
            showBottomBar
        )
    }

    override fun onStart() {
        super.onStart()
        compositeDisposable = CompositeDisposable()
        // A non-empty document id takes priority; the list is shown only when no id was passed,
        // and only if the list argument was present.
        if (!TextUtils.isEmpty(welbeTraId)) {
            binding?.documentView?.loadDocuments(welbeTraId)
        } else {
            supportedDocuments?.let { list ->
                binding?.documentView?.showDocumentsAt(list, position)
            }
        }
        // Registers three subscriptions in one call: content events, permission result lists for
        // the dialog, and the turn-on-permission flow.
        compositeDisposable.addAll(*arrayOf<Disposable>(
            contentEventEmitter.contentEventStream().subscribeMainObserveMain().subscribe { event ->
                handleEvent(event)
            },
            permissionsSubject.subscribe({ list ->
                if (list != null) {
                    // Each result list from checkRequiredPermissions reaches here, including lists
                    // where the permission was granted; the dialog method returns early in that
                    // case.
                    showStoragePermissionDialog(list)
                }
            }, { e -> Logger2.e(e) }),
            observeTurnOnPermission().subscribe({}, { e -> Logger2.e(e) })
        ))
    }

    override fun onStop() {
        super.onStop()
        binding?.documentView?.stopOrchestrator()
        // Dispose cannot be undone, which is why onStart builds a fresh CompositeDisposable each
        // time.
        compositeDisposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The orchestrator is given this fragment before the document view is initialised with it
        // below.
        orchestrator.setFragment(this)
        // Each field changes only when its key is present, so missing keys keep the defaults
        // declared on the fields; with no arguments at all, only a debug line is logged.
        arguments?.let { args ->
            welbeTraId = args.getString("com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID", "")
            if (args.containsKey("com.caltavik:ARGS:SupportedDocument:LIST")) {
                val srs = args.getSerializable("com.caltavik:ARGS:SupportedDocument:LIST")
                supportedDocuments = srs as List<BaseSupportedDocumentVo>
            }
            if (args.containsKey("com.caltavik:ARGS:SupportedDocument:POSITION")) {
                position = args.getInt("com.caltavik:ARGS:SupportedDocument:POSITION")
            }
            if (args.containsKey("com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR")) {
                showBottomBar = args.getBoolean("com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR", true)
            }
            if (args.containsKey("com.caltavik:ARGS:SupportedDocument:INTERNAL_DOWNLOAD")) {
                internalDownload = args.getBoolean("com.caltavik:ARGS:SupportedDocument:INTERNAL_DOWNLOAD", false)
            }
            if (args.containsKey("com.caltavik:ARGS:SupportedDocument:ENABLE_DOWNLOAD")) {
                enableDownload = args.getBoolean("com.caltavik:ARGS:SupportedDocument:ENABLE_DOWNLOAD", false)
            }
            if (args.containsKey("com.caltavik:ARGS:SupportedDocument:DOWNLOAD_ALL_TYPES")) {
                downloadAllTypes = args.getBoolean(
                    "com.caltavik:ARGS:SupportedDocument:DOWNLOAD_ALL_TYPES",
                    false
                )
            }
            if (args.containsKey("com.caltavik:ARGS:SupportedDocument:NOTIFICATION_DEEPLINK")) {
                notificationDeeplink = args.getString(
                    "com.caltavik:ARGS:SupportedDocument:NOTIFICATION_DEEPLINK", null
                )
            }
        } ?: run {
            Logger2.d("Arguments in content detail fragment can not be null")
        }

        // Must run after the arguments are read, because it receives the flags taken from them.
        binding?.documentView?.init(
            this, viewModelFactory, orchestrator, showBottomBar, enableDownload,
            internalDownload, notificationDeeplink, downloadAllTypes
        )
        if (!showBottomBar) {
            hideBottomBar()
        }
        binding?.closeButton?.setOnClickListener{ v -> closeDocument(v) }
        // Example: the user picks a folder, the URI is saved as the download directory, and a
        // parked download, if any, starts at once.
        downloadUri.observe(viewLifecycleOwner) { uri ->
            if (uri != null) {
                downloadPreferences.setDirectoryUri(uri)
                pendingDownload?.let { download ->
                    pendingDownload = null
                    startDownload(download)
                }
            }
        }
        // Starts listening for grantedSubject; each emission opens the directory picker, and
        // errors are only logged.
        observeDownloadPermission(this)
            .subscribe({}, { Logger2.e(it) })
            .addTo(viewDisposable)
        binding?.documentView?.contentEventEmitter = contentEventEmitter
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onViewCreated, so a saved value replaces the one read from arguments,
        // and with no saved state the flag keeps the value read from the arguments.
        // showBottomBar() then reads this flag.
        showBottomBar = savedInstanceState?.getBoolean("com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR") ?: showBottomBar
    }

    /**
     * Inside SupportedDocumentActivity the activity is finished, using the fade-in and slide-down
     * transition when the fade argument key exists; anywhere else the dialog is dismissed.
     */
    private fun closeDocument(view: View) {
        val activity = activity
        if (activity is SupportedDocumentActivity) {
            activity.finish()
            val args = arguments
            if (args != null && args.containsKey("supported_document_transition_fade")) {
                activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_down)
            }
        } else {
            dismiss()
        }
    }

    private fun showStoragePermissionDialog(permissions: List<PermissionChange>) {
        // Any dialog already showing is dismissed first, so repeated permission results never
        // stack dialogs.
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        // If storage permission is granted by now, no dialog is shown at all.
        if (getPermissionState(RxPermissions(this), this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PermissionState.GRANTED) {
            return
        }

        val storagePermissionDialogBinding: PermissionDialogBinding = PermissionDialogBinding.inflate(layoutInflater, view as ViewGroup, false)
        val dialogLayout: View = storagePermissionDialogBinding.root
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        // The denied-permission state in the list decides what the dialog layout displays,
        // including the action text compared in onGoToSettingsClick.
        showPermissionDenied(permissions, dialogLayout)
        storagePermissionDialogBinding.actionText.setOnClickListener { view -> onGoToSettingsClick(view) }
        builder.setView(dialogLayout)
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    private fun onGoToSettingsClick(view: View) {
        val settings = getString(R.string.go_to_settings)
        val actionText = view as AppCompatTextView
        // The label decides the action: text equal to the go-to-settings string yields enabled =
        // true and opens app settings, while any other text yields false and asks for the
        // permission again.
        val openSettingsCTA = actionText.text.toString() == settings
        turnOnPermissionSubject.onNext(SupportedDocumentAction.TurnOnPermissionAction(openSettingsCTA))
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The snackbar only informs the user; the download is enqueued whether or not a network
     * connection exists.
     */
    private fun startDownload(item: Download) {
        if (NetworkStatus.isConnected(requireContext())) {
            showSnackbar(getString(com.caltavik.content.R.string.message_download_in_progress))
        } else {
            showSnackbar(getString(R.string.message_download_error_no_internet))
        }
        compositeDisposable.add(downloadObjectCreator.getDownloadableObjects(item.contentObject)
            .subscribeIoObserveMain()
            .subscribe( { requestObject ->
                requestObject.apply {
                    // External downloads are enqueued with contentId cleared; the internal path
                    // below sets it instead.
                    contentId = null
                }
                mtDownloader.enqueue(requestObject)
            }, { Logger2.d("Error while creating downloadable object") }))
    }

    /**
     * Fills in content id, destination path, internal flag and notification deeplink before
     * enqueueing; lack of storage is reported by a snackbar, and every error is logged.
     */
    private fun startInternalDownload(item: Download) {
        if (NetworkStatus.isConnected(requireContext())) {
            showSnackbar(getString(com.caltavik.content.R.string.message_download_in_progress))
        } else {
            showSnackbar(getString(R.string.message_download_error_no_internet))
        }
        downloadDisposable.add(downloadObjectCreator.getDownloadableObjects(item.contentObject)
            .map {
                it.apply {
                    contentId = item.contentObject.contentId
                    destination = resourceHelper.getDownloadPath(item.internalDownload)
                    isInternalDownload = item.internalDownload
                    deeplink = item.notificationDeeplink
                }
            }
            .subscribeIoObserveMain()
            .subscribe({
                mtDownloader.enqueue(it)
            }, { e ->
                if (e is InsufficientStorageException) {
                    showSnackbar(getString(R.string.out_of_memory_exception))
                }
                Logger2.error(e, "From Learning Object Fragment while downloading content")
            }))

    }

    /**
     * An enabled action opens app settings and is filtered out, so only disabled actions reach a
     * permission request; switchMap drops a request still pending when a newer action arrives.
     */
    private fun observeTurnOnPermission(): Observable<Boolean> {
        return turnOnPermissionSubject.filter { event ->
            event is SupportedDocumentAction.TurnOnPermissionAction
        }.filter { turnOnPermission ->
            val action = turnOnPermission as SupportedDocumentAction.TurnOnPermissionAction
            if (action.enabled) {
                openAppSettings()
            }
            !action.enabled
        }
            .switchMap { checkRequiredPermissions() }
    }

    private fun observeDownloadPermission(fragment: Fragment): Observable<Boolean> {
        // Each emission opens the directory picker; switchMap drops the picker stream of any
        // earlier emission.
        return grantedSubject.switchMap {
            DocumentTreePicker.requestDirectoryLiveData(fragment, downloadUri)
        }
    }

    /**
     * Every result list is sent to permissionsSubject for the dialog, and only a list whose
     * permissions are all granted is passed on, as true.
     */
    private fun checkRequiredPermissions(): Observable<Boolean> {
        return requestPermissionResults(
            RxPermissions(this),
            listOf(
               Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            this
        ).doOnNext {
            permissionsSubject.onNext(it)
        }.filter {
            isAllGranted(
                it
            )
        }.map { true }
    }

    /**
     * On Android 10 or later, a stored directory URI that cannot be resolved parks the download
     * and asks for a directory; a resolvable URI, or an older Android version, downloads at once.
     */
    private fun startDownloadWithPreferences(download: Download) {
        if (isAndroid10OrLater()) {
            if (isUnresolvableUri(requireContext(), downloadPreferences.getDirectoryUri())) {
                pendingDownload = download
                grantedSubject.onNext(true)
            } else {
                startDownload(download)
            }
        } else {
            startDownload(download)
        }
    }

    private fun openAppSettings() {
        val appIntent = Intent()
        appIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        appIntent.data = Uri.parse("package:" + requireContext().packageName)
        startActivity(appIntent)
    }

    private fun handleEvent(event: ContentEvent) {
        // Relayed before the when, so listeners on eventRelay see every event, including those
        // ignored below.
        eventRelay.accept(event)
        when (event) {
            is ViewPagerSwipe -> {
                binding?.documentView?.setPagingEnabled(event.enabled)
            }

            is Download -> {
                // Tracking values come from the orchestrator's current content; each missing field
                // is sent as an empty string.
                val size = orchestrator.getContents().size
                val entityId =
                    orchestrator.contentDataProvider.currentContent?.entityVo?.id ?: ""
                val entityType =
                    orchestrator.contentDataProvider.currentContent?.entityVo?.entityType?.name ?: ""
                val entityName =
                    orchestrator.contentDataProvider.currentContent?.entityVo?.title ?: ""
                val entityObjectId =
                    orchestrator.contentDataProvider.currentContent?.entityVo?.seriesId ?: ""
                // The third parameter keeps its default value
                ContentFileEvents.trackFileDownloadClicked(
                    1,
                    size,
                    moduleId = entityId,
                    moduleType = entityType,
                    moduleName = entityName,
                    seriesId = entityObjectId
                )
                // Dismiss is posted to the same stream this fragment listens to, so it returns
                // through handleEvent, reaches the else branch and is only relayed.
                contentEventEmitter.postContentEvent(Dismiss)
                if (event.internalDownload) {
                    startInternalDownload(event)
                } else {
                    // External downloads need storage permission; without it, a
                    // TurnOnPermissionAction(false) starts the permission request rather than a
                    // download.
                    if (getPermissionState(
                            RxPermissions(this),
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) ==
                        PermissionState.GRANTED
                    ) {
                        startDownloadWithPreferences(event)
                    } else {
                        turnOnPermissionSubject.onNext(SupportedDocumentAction.TurnOnPermissionAction(false))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the bar only when the flag allows it, whereas hideBottomBar hides it without checking
     * the flag.
     */
    fun showBottomBar() {
        if (showBottomBar) {
            binding?.documentView?.binding?.bottomBar?.visibility = View.VISIBLE
            binding?.documentView?.binding?.bottomBarDivider?.visibility = View.VISIBLE
        }
    }

    fun hideBottomBar() {
        binding?.documentView?.binding?.bottomBar?.visibility = View.GONE
        binding?.documentView?.binding?.bottomBarDivider?.visibility = View.GONE
    }

    /**
     * The redirected_from page value and the tracking page name are both taken from the view
     * model.
     */
    override fun getTrackingPageData(): Map<String, String> =
        mapOf(
            "redirected_from" to viewModel.getFromScreen()
        )
    override fun getTrackingPageName(): String =
        viewModel.getTrackingPageName()
}
