/*
 * Shows a session page in a WebView and runs a check-in flow on top of it through bottom-sheet
 * dialogs and a bottom action button. When subscribeToViewModel runs, it binds the navigator and
 * subscribes to the view model's streams. Each learner account it emits loads the page with that
 * account's headers, and page callbacks report success or a retry back to the view model.
 * ScanState values from viewState are consumed once and sent to handleCheckinState, which opens
 * the chooser or manual-entry sheet, toggles that sheet's widgets, or swaps between content and
 * the error screen. Errors from messageState become text on the manual-entry field or a
 * no-internet snackbar. The dialog bindings are fields shared by the show methods and the state
 * handler.
 */
package com.caltavik.android.modules.entity.details.ilt

import analytics.EntityEventTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui2.BaseBindingFragment
import bindings.IltFragmentBinding
import app.binding.ItemDetailsBaseBinding
import app.binding.OneTextBaseBinding
import app.binding.TextInputBinding
import app.checkin.IltCheckinModelState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.harley_davidson.hdu.R
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import entity.ListLayoutHolder
import app.error.state.CheckinAlreadyMarkedState
import app.error.state.CheckinCodeWrong
import app.error.state.CheckinExpired
import app.error.state.CheckinNoEnrolledSessionState
import app.error.state.CheckinNoMatchingManualState
import app.error.state.CheckinNotActivated
import app.error.state.CheckinNotEnrolledState
import app.error.state.CheckinSessionCancelled
import app.error.state.CheckinTimeWindowExpired
import app.error.state.CheckinTimeWindowNotActive
import app.error.state.CheckinTimeWindowNotStarted
import app.error.state.ErrorMessage
import app.error.state.NoInternetError
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorNoDataIcon
import errors.toErrorItem
import io.reactivex.rxkotlin.addTo
import app.util.openUrl
import app.navigation5.EntityPage
import app.util2.NetworkStatus
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import activity.createErrorSnackbar
import app.util.UserAgentProvider
import app.util.copyToClipboard
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import viewmodel2.FragmentViewModelFactory
import app.webview.ExternalLinkWebViewClient

/**
 * The fragment gets its view model factories, navigator and an optional holder from outside. The
 * holder's contentFrame receives the bottom action view, and without it no bottom action is shown.
 */
class IltCheckinFragment(
    val viewModelFactory: IltCheckinFragmentViewModel.Factory,
    private val entityDetailsViewModelFactory: EntityDetailsFragmentViewModel.Factory,
    private val navigator: EntityDetailsNavigator,
    private var bottomActionContainerProvider: ListLayoutHolder?
) : BaseBindingFragment<IltFragmentBinding, IltCheckinFragmentViewModel>(R.layout.entity_ilt_fragment) {

    /**
     * Scoped to this fragment and built from its arguments, with an empty bundle when there are
     * none.
     */
    override val viewModel: IltCheckinFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }
    /**
     * Owned by the parent fragment when one exists, so refreshEvents come from the instance the
     * parent uses; falls back to this fragment when it is not nested.
     */
    val entityDetailsViewModel: EntityDetailsFragmentViewModel by viewModels(
        ownerProducer = { parentFragment ?: this }
    ) {
        FragmentViewModelFactory(entityDetailsViewModelFactory, parentFragment ?: this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Replaced on every showCheckinChooser call and holds the most recently inflated chooser
     * sheet.
     */
    private var checkInChooserBinding: ItemDetailsBaseBinding? = null
    /**
     * Stays null until showManualCheckin runs, so state and error handling that touches the manual
     * sheet does nothing before then.
     */
    var manualCheckInBinding: TextInputBinding? = null
        private set
    private var bottomActionBinding: OneTextBaseBinding? = null
    /**
     * Non-null while a no-internet snackbar is showing; showSnackbar checks it so only one is
     * shown at a time.
     */
    private var snackbar: Snackbar? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.webView.apply {
            this.isVerticalScrollBarEnabled = true
            this.settings.run {
                setAllowFileAccess(true)
                setAllowContentAccess(true)
                setDisplayZoomControls(true)
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = false
                setSupportZoom(false)
                userAgentString = UserAgentProvider.getDeviceUserAgent()
            }
            // Downloads are handed to openUrl on the context; if the fragment has no context, the
            // download is ignored.
            setDownloadListener { url, _, _, _, _ ->
                context?.openUrl(url)
            }
            webChromeClient = WebChromeClient()
            setOnLongClickListener {
                // Long press on a link copies its address
                if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    val url = hitTestResult.extra
                    if (!url.isNullOrBlank()) {
                        context?.copyToClipboard(url)
                    }
                }
                // Returning false leaves the long press unconsumed, so the WebView's default
                // handling still runs after the copy.
                false
            }
            // isUrlAnExternalLink is the predicate the client receives for telling external links
            // apart from the session's own pages.
            webViewClient = object : ExternalLinkWebViewClient(this@IltCheckinFragment::isUrlAnExternalLink) {
                override fun onPageFinished(view: WebView, url: String) {
                    // A page that finishes while the fragment is detached or the device is offline
                    // is treated as a failed load and retried instead of being reported as
                    // fetched.
                    if (!isAdded || !NetworkStatus.isConnected(this@IltCheckinFragment.context!!)) {
                        viewModel.onRetryClicked()
                        return
                    }

                    viewModel.onEntityFetched()
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // WebView reports errors for subresources such as images or frames, not only
                    // the main page, so only a main-frame failure leads to a retry. The isAdded check
                    // drops callbacks that arrive after detach.
                    if (isAdded && request?.isForMainFrame == true) {
                        viewModel.onRetryClicked()
                    }
                }

                // HTTP error statuses on the main document are treated the same way as network
                // errors, and subresource statuses are ignored.
                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    if (isAdded && request?.isForMainFrame == true) {
                        viewModel.onRetryClicked()
                    }
                }
            }

        }
    }

    override fun onDestroyView() {
        binding.webView.onDestroy()
        super.onDestroyView()
    }

    /**
     * Also resets the field to null, so a later showSnackbar can show a fresh one.
     */
    override fun onPause() {
        super.onPause()
        dismissSnackbar()
    }

    /**
     * Pairs with the bind call in subscribeToViewModel.
     */
    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomAction()

        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            // Clearing the state before handling it means a re-subscribing observer, such as one
            // for a recreated view, does not replay the same ScanState; the resulting null is
            // skipped by the check above.
            viewModel.postCheckinState(null)
            handleCheckinState(it)
        })

        viewModel.messageState.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            // Set synchronously, so the error is cleared before handleError can cause another
            // message.
            viewModel.messageState.value = null
            handleError(it)
        })

        // Seeds the view model with the entity and series ids taken from its own fields.
        viewModel.setModelState(
            IltCheckinModelState(
                viewModel.entityId,
                viewModel.seriesId,
                true
            )
        )
    }

    /**
     * Pushes a QR_CODE_SCANNER page onto navigationEvents, which the navigator bound in
     * subscribeToViewModel consumes; the current tracking page name goes along as the origin.
     */
    private fun postPageEvent() {
        viewModel.navigationEvents.accept(
            EntityPage.QR_CODE_SCANNER(
                viewModel.entityVo,
                viewModel.entityId,
                viewModel.seriesId,
                getTrackingPageName()
            )
        )
    }

    /**
     * Each option logs the same analytics event with "write" or "scan" as its option, tells the
     * view model which path was chosen, then closes the sheet.
     */
    private fun showCheckinChooser() {
        val layoutInflater = requireActivity().layoutInflater
        checkInChooserBinding = DataBindingUtil.inflate<ItemDetailsBaseBinding>(
            layoutInflater,
            R.layout.checkin_chooser_popup,
            view as ViewGroup,
            false
        )
        val checkInChooserDialog = BottomSheetDialog(requireActivity(), R.style.EditorBottomSheetDialogTheme)
        checkInChooserDialog.setContentView(checkInChooserBinding!!.root)
        // The behaviour is taken from the root's parent, which only exists once setContentView has
        // placed the root inside the dialog's sheet container.
        val mBottomSheetBehavior = BottomSheetBehavior.from(checkInChooserBinding?.root?.parent as View)
        mBottomSheetBehavior.peekHeight = resources.getDimension(R.dimen.margin_480).toInt()
        checkInChooserBinding?.cancelButton?.setOnClickListener {
            checkInChooserDialog.cancel()
        }
        checkInChooserBinding?.selfCheckinButton?.setOnClickListener {
            EntityEventTracker.trackModuleEventWithOption(viewModel.entityVo, "module_ilt_session_self_checkin_option_selected", "write")
            viewModel.onSelfCheckinClicked()
            checkInChooserDialog.cancel()
        }
        checkInChooserBinding?.scanButton?.setOnClickListener {
            EntityEventTracker.trackModuleEventWithOption(viewModel.entityVo, "module_ilt_session_self_checkin_option_selected", "scan")
            viewModel.onScanCheckinClicked()
            checkInChooserDialog.cancel()
        }
        checkInChooserDialog.show()
    }

    /**
     * Also marks pageLoaded, which the view model exposes for bindings.
     */
    private fun showContent() {
        binding?.webView?.visibility = View.VISIBLE
        binding?.loadingFrame?.visibility = View.GONE
        binding?.errorState?.rootLayout?.visibility = View.GONE
        viewModel.pageLoaded.set(true)
    }

    private fun setManualCheckinErrorText(text: String) {
        manualCheckInBinding?.inputLayout?.error = text
    }

    /**
     * Inflates a new manual-entry sheet each time, replacing manualCheckInBinding, so later state
     * and error updates target the newest sheet.
     */
    private fun showManualCheckin() {
        val layoutInflater = requireActivity().layoutInflater
        manualCheckInBinding = DataBindingUtil.inflate<TextInputBinding>(
            layoutInflater,
            R.layout.manual_checkin_popup,
            view as ViewGroup,
            false
        )
        val checkInChooserDialog = BottomSheetDialog(requireActivity(), R.style.EditorBottomSheetDialogTheme)
        checkInChooserDialog.setContentView(manualCheckInBinding!!.root)
        val mBottomSheetBehavior = BottomSheetBehavior.from(manualCheckInBinding?.root?.parent as View)
        mBottomSheetBehavior.peekHeight = resources.getDimension(R.dimen.margin_480).toInt()
        manualCheckInBinding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the previous error, so a server message disappears as soon as
                // the user types.
                setManualCheckinErrorText("")
                val current = s.toString()
                // The code can only be submitted once it has 6 to 8 characters
                if (current.length in 6..8) {
                    manualCheckInBinding?.clearButton?.run {
                        visibility = View.VISIBLE
                    }
                } else {
                    manualCheckInBinding?.clearButton?.run {
                        visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(str: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // clearButton acts as the submit button here and passes the field's text to onCodeEntered.
        manualCheckInBinding?.clearButton?.setOnClickListener {
            val text = manualCheckInBinding?.inputField?.text
            viewModel.onCodeEntered(text.toString())
        }
        manualCheckInBinding?.closeButton?.setOnClickListener {
            checkInChooserDialog.cancel()
        }
        checkInChooserDialog.show()
    }

    private fun showSnackbar() {
        if (snackbar != null) return
        // Indefinite length keeps it on screen until its action, onPause or dismissSnackbar
        // removes it.
        snackbar = requireActivity().createErrorSnackbar(
            NoInternetRetry.toErrorItem(
                action = { dismissSnackbar() }
            ),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar?.show()
    }

    /**
     * Hides the bottom action and the page, and shows the error layout with an icon and message
     * chosen by current connectivity. Retry shows a progress spinner and calls
     * setCheckingIn(true), the same call subscribeToViewModel makes to start loading.
     */
    private fun showErrorState() {
        updateCheckinButtonVisibility(false)
        binding?.webView?.visibility = View.GONE
        binding?.loadingFrame?.visibility = View.GONE
        binding?.errorState?.rootLayout?.visibility = View.VISIBLE
        binding?.errorState?.retryProgress?.visibility = View.GONE
        if (NetworkStatus.isConnected(requireContext())) {
            binding?.errorState?.retryIcon?.setImageResource(R.drawable.ic_no_data_cloud)
            binding?.errorState?.errorDescription?.text = resources.getString(R.string.label_error_retry_screen)
        } else {
            binding?.errorState?.retryIcon?.setImageResource(R.drawable.ic_no_internet)
            binding?.errorState?.errorDescription?.text = resources.getString(R.string.error_no_internet)
        }
        binding?.errorState?.retryButton?.setOnClickListener {
            binding?.errorState?.retryProgress?.visibility = View.VISIBLE
            viewModel.setCheckingIn(true)
        }
    }

    /**
     * The button shows only when all four hold: entityVo is known, visible is true, the entity is
     * not completed and not locked. For example, visible true with a completed status still hides
     * it.
     */
    private fun updateCheckinButtonVisibility(visible: Boolean) {
        val isEntityLocked = viewModel.entityVo?.isEntityLockedValue == true
        val isCompleted = viewModel.entityVo?.status?.isCompleted == true
        if (viewModel.entityVo != null && visible && !isCompleted && !isEntityLocked) {
            bottomActionBinding?.textView?.visibility = View.VISIBLE
        } else {
            bottomActionBinding?.textView?.visibility = View.GONE
        }
    }

    /**
     * Because run is inline, the return below exits setupBottomAction entirely when the holder has
     * no contentFrame. Otherwise the frame's existing views are replaced with the bottom action
     * view.
     */
    private fun setupBottomAction() {
        bottomActionContainerProvider?.run {
            if (contentFrame == null) return
            bottomActionBinding = DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.ilt_fragment_bottom_action_view,
                bottomActionContainerProvider?.contentFrame,
                false
            )
            bottomActionContainerProvider?.contentFrame?.removeAllViews()
            bottomActionContainerProvider?.contentFrame?.addView(bottomActionBinding!!.root)
            bottomActionBinding?.textView?.setOnClickListener {
                EntityEventTracker.trackModuleEvent(viewModel.entityVo, "module_ilt_session_self_checkin_clicked")
                // Online taps go to onLearnMoreClicked and offline taps to onScanRetryClicked.
                if (NetworkStatus.isConnected(requireContext())) {
                    viewModel.onLearnMoreClicked()
                } else {
                    viewModel.onScanRetryClicked()
                }
            }
        }
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Uses viewModel.webUrl when arguments exist and it is not blank. Otherwise it builds an
     * address from entityWebUrl as host plus the entity and series ids, but only if the hosting
     * activity's intent has extras, and an empty string in every other case. Any exception is
     * logged and turned into a retry.
     */
    private fun loadWebUrl(learnerAccount: LearnerAccount) {
        var url: String
        try {
            val webUrlPresent = arguments != null && !viewModel.webUrl.isBlank()
            if (webUrlPresent) {
                url = viewModel.webUrl
            } else {
                url =
                    if (activity != null) {
                        val extras = activity?.intent?.extras
                        if (extras != null) {
                            String.format(
                                "https://%1s/mapi/v24/load_module?entityId=%2s&seriesId=%3s",
                                viewModel.entityWebUrl,
                                viewModel.entityId,
                                viewModel.seriesId
                            )
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
            }
            timber.log.Timber.i("Url %s", url)
            // The learner account's header map is sent as extra request headers with the page
            // load.
            binding.webView.loadUrl(url, learnerAccount.header)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            viewModel.onRetryClicked()
        }
    }

    /**
     * Maps each ScanState to a screen change; states not listed fall through to the empty branch.
     */
    fun handleCheckinState(state: ScanState?) {
        if (state == null) return
        when (state) {
            is ScanState.Idle -> showCheckinChooser()
            is ScanState.Detected -> showManualCheckin()
            is ScanState.PermissionDenied -> {
                // The keyboard is hidden before the input container goes away, so it is not left
                // open over the loading bar.
                manualCheckInBinding?.root?.let {
                    requireContext().hideKeyboardFromView(
                        it
                    )
                }
                manualCheckInBinding?.rootContainer?.visibility = View.GONE
                manualCheckInBinding?.loadingBar?.visibility = View.VISIBLE
            }
            is ScanState.Decoded -> {
                // Decoded and Failed are mirror images: one shows the submit button and hides the
                // action row and error label, and the other reverses all three.
                manualCheckInBinding?.clearButton?.visibility = View.VISIBLE
                manualCheckInBinding?.actionContainer?.visibility = View.GONE
                manualCheckInBinding?.errorLabel?.visibility = View.GONE
            }
            is ScanState.Failed -> {
                manualCheckInBinding?.clearButton?.visibility = View.GONE
                manualCheckInBinding?.actionContainer?.visibility = View.VISIBLE
                manualCheckInBinding?.errorLabel?.visibility = View.VISIBLE
                // Clears any earlier field error so only the label shown above remains.
                setManualCheckinErrorText("")
            }
            is ScanState.Paused -> postPageEvent()
            is ScanState.Ready -> showErrorState()
            is ScanState.Closed -> showContent()
            // The scanner's own states are the scanner screen's to show.
            else -> {}
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        with(navigator) {
            bind(this@IltCheckinFragment, viewModel.navigationEvents)
        }

        // Each refresh on the shared entity view model calls onReady; both subscription and
        // observation run on the io scheduler, and errors go to handleThrowable.
        entityDetailsViewModel.refreshEvents.subscribeIoObserveIo()
            .subscribe({ viewModel.onReady() }, ::handleThrowable)
            .addTo(getViewDisposables())

        // Observed on the main thread because the result changes view visibility.
        viewModel.isCheckInAvailable.subscribeIoObserveMain()
            .subscribe { isCheckInAvailable: Boolean ->
                updateCheckinButtonVisibility(
                    isCheckInAvailable
                )
            }
            .addTo(getViewDisposables())

        getViewDisposables().addAll(
            viewModel.learnerAccount.subscribeIoObserveMain()
                .subscribe(
                    { learnerAccount: LearnerAccount ->
                        if (isAdded) {
                            loadWebUrl(learnerAccount)
                        }
                    },
                    { e: Throwable ->
                        timber.log.Timber.e(e, "getLearnerAccount")
                        // Failing to get the account leads to a retry, the same path as a failed
                        // page load.
                        viewModel.onRetryClicked()
                    }
                )
        )

        // Called last, after every subscription above is in place.
        viewModel.setCheckingIn(true)
    }

    /**
     * Reports where the user came from, taken from the view model's redirectedFrom value.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to viewModel.redirectedFrom
        )
    }

    /**
     * True only for http or https addresses, in any letter case, that do not contain "ilt"
     * anywhere. An https address containing "ILT" is false, and a non-web scheme is always false.
     */
    fun isUrlAnExternalLink(url: String): Boolean {
        return !url.contains("ilt", ignoreCase = true) &&
            (url.startsWith("http://", ignoreCase = true) ||
                url.startsWith("https://", ignoreCase = true))
    }

    /**
     * All listed check-in failures resolve to their own text on the manual-entry field; no
     * internet shows the snackbar; anything else shows a generic unexpected-error text. Field
     * errors only appear once showManualCheckin has created the binding.
     */
    override fun handleError(error: ErrorMessage) {
        when (error) {
            is CheckinSessionCancelled,
            is CheckinNotEnrolledState,
            is CheckinAlreadyMarkedState,
            is CheckinNotActivated,
            is CheckinExpired,
            is CheckinTimeWindowNotActive,
            is CheckinTimeWindowNotStarted,
            is CheckinTimeWindowExpired,
            is CheckinNoMatchingManualState,
            is CheckinNoEnrolledSessionState,
            is CheckinCodeWrong -> setManualCheckinErrorText(error.resolve(requireContext()))
            is NoInternetError -> showSnackbar()
            else -> {
                setManualCheckinErrorText(
                    UnexpectedErrorNoDataIcon.resolve(requireContext())
                )
            }
        }
    }
}
