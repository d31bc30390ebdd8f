/*
 * Runs a camera-based QR check-in screen. It checks camera permission, starts a preview with a
 * barcode detector attached, and submits the first non-empty code it reads to
 * IltCheckinFragmentViewModel. The view model drives the UI back through two LiveData streams:
 * viewState is rendered by renderState and messageState becomes snackbars through handleError, and
 * each is cleared after reading. The camera source, barcode processor, scan-line animator and
 * snackbar are kept in fields so later calls can stop, reuse or dismiss them. subscribeToViewModel
 * wires the navigator and the button streams, and onPause, onStop, onDestroyView and onDestroy
 * undo that setup in stages.
 */
package com.caltavik.android.modules.entity.details.ilt.qrCode

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.checkin.IltCheckinModelState
import app.navigation5.NavigationHandler
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.entity.details.ilt.IltCheckinFragmentViewModel
import com.caltavik.android.modules.entity.details.ilt.ScanState
import com.caltavik.android.modules.entity.details.ilt.ScreenEvent
import com.caltavik.android.modules.entity.details.ilt.setCheckingIn
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.BarcodeProcessor
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.FrameMetadata
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.GraphicOverlay
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.PlayerEvents
import com.caltavik.android.modules.home.HomeActivity
import app.binding.QrCodeScannerBaseBinding
import app.error.state.CheckinAlreadyMarkedState
import app.error.state.CheckinCodeWrong
import app.error.state.CheckinExpired
import app.error.state.CheckinNoEnrolledSessionState
import app.error.state.CheckinNoMatchingEnrolledSessionState
import app.error.state.CheckinNotActivated
import app.error.state.CheckinNotEnrolledState
import app.error.state.CheckinReadingCodeErrorState
import app.error.state.CheckinSessionCancelled
import app.error.state.CheckinTimeWindowExpired
import app.error.state.CheckinTimeWindowNotActive
import app.error.state.CheckinTimeWindowNotStarted
import app.error.state.ErrorMessage
import app.error.state.UnexpectedErrorNoDataIcon
import viewevents.bindView
import java.io.IOException
import app.navigation5.AppNavEvent
import app.util2.NetworkStatus
import com.tbruyelle.rxpermissions2.RxPermissions
import timber.log.Timber
import app.ui2.BaseBindingFragment
import app.util.PermissionChange
import app.util.PermissionState
import app.util.getPermissionState
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory

/**
 * Both constructor values come from whoever creates the fragment; navigator is bound in
 * subscribeToViewModel and unbound in onStop.
 */
open class QRCodeScannerFragment(val viewModelFactory: IltCheckinFragmentViewModel.Factory, private var navigator: NavigationHandler) :
        BaseBindingFragment<QrCodeScannerBaseBinding, IltCheckinFragmentViewModel>(R.layout.entity_ilt_qrcode_fragment) {

    override val viewModel: IltCheckinFragmentViewModel by viewModels {
        // Missing arguments fall back to Bundle.EMPTY, so the factory always receives a non-null
        // bundle.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Created once by startBarcodeScanning and reused across retries; it is set back to null only
     * when starting it throws, so the next scan builds a new one.
     */
    private var cameraSource: PlayerEvents? = null
    private val logger = Timber.tag(QRCodeScannerFragment::class.java.name)
    /**
     * Replaced with a new BarcodeProcessor on every startBarcodeScanning call.
     */
    private var barcodeProcessor: BarcodeProcessor? = null
    /**
     * Scan-line animation built in showScanning; it repeats forever, so onDestroyView cancels it.
     */
    var animator: ObjectAnimator? = null
    /**
     * Holds the last snackbar shown so the show routines, the snackbar actions and onStop can
     * dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Fills the permission block for the camera permission only; a change for any other permission
     * leaves the screen untouched.
     */
    private fun showCameraPermissionState(permissionChange: PermissionChange) {
        if (permissionChange.permissionName == Manifest.permission.CAMERA) {

            if (permissionChange.newPermissionState == PermissionState.DENY) {
                showCameraPermissionRequest()

                binding.permissionImage.setImageResource(R.drawable.ic_camera_permission)
                binding.permissionImage.setColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.role_play_background
                        )
                )
                binding.permissionTitleText.text =
                        requireContext().getString(R.string.permission_denied_camera)
                binding.permissionDescText.text =
                        requireContext().getString(R.string.permission_camera_deny_explanation)
                // The turn_on label matters: the actionButton handler in subscribeToViewModel
                // compares the button text to go_to_settings to tell this DENY layout from the
                // NEVER_ASK one.
                binding.actionButton.text = requireContext().getString(R.string.turn_on)
            } else if (permissionChange.newPermissionState == PermissionState.NEVER_ASK) {
                showCameraPermissionRequest()
                binding.permissionImage.setImageResource(R.drawable.ic_camera_permission)

                binding.permissionImage.setColorFilter(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.role_play_background
                        )
                )
                binding.permissionTitleText.text =
                        requireContext().getString(R.string.permission_denied_camera)
                // The app name is passed twice, filling two placeholders in the never-ask
                // explanation.
                val appName = requireContext().getString(R.string.app_name)

                binding.permissionDescText.text =
                        java.lang.String.format(
                                requireContext().getString(R.string.permission_camera_never_ask_explanation),
                                appName,
                                appName
                        )
                // This label makes the actionButton handler send true as the second
                // FragmentAttached argument.
                binding.actionButton.text = requireContext().getString(R.string.go_to_settings)
            }
        }
    }

    /**
     * Null states are ignored. Each listed ScanState subtype switches the screen to one show
     * routine, and any other subtype leaves the current screen as it is.
     */
    private fun renderState(scanState: ScanState?) {
       scanState ?: return
       when (scanState) {
           is ScanState.Initializing -> showBarcodeDetected()
           is ScanState.Resumed -> showScanning()
           is ScanState.Stopped -> showCorrectCode()
           is ScanState.Cancelled -> showLoading()
           is ScanState.Scanning -> openAppSettings()
           is ScanState.TimedOut -> showWrongCode()
           is ScanState.Ready -> showErrorState()
           else -> Unit
       }
    }

    /**
     * Keeps the scanner visible but tints the indicator red and hides both the progress bar and
     * the scan-line layout.
     */
    private fun showWrongCode(){
        binding.permissionBlock.visibility = View.GONE
        binding.qrCodeSuccessBlock.visibility = View.GONE
        binding.scannerBlock.visibility = View.VISIBLE
        binding.noCameraBlock.visibility = View.GONE
        binding.retryScreen.errorContainer.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.animateLayout.visibility = View.GONE
        binding.indicator.setImageResource(R.drawable.ic_blue_code)
        binding.indicator.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.wrong_red)
        )
    }

    /**
     * Tints the indicator green and shows the progress bar in place of the scan line; any open
     * error snackbar is dismissed.
     */
    private fun showCorrectCode(){
        binding.permissionBlock.visibility = View.GONE
        binding.qrCodeSuccessBlock.visibility = View.GONE
        binding.scannerBlock.visibility = View.VISIBLE
        binding.noCameraBlock.visibility = View.GONE
        binding.retryScreen.errorContainer.visibility = View.GONE
        binding.indicator.setImageResource(R.drawable.ic_blue_code)
        binding.indicator.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.correct_green)
        )
        binding.progressBar.visibility = View.VISIBLE
        binding.animateLayout.visibility = View.GONE
        if (snackbar?.isShown() == true) {
            snackbar?.dismiss()
        }
    }

    /**
     * Only noCameraBlock stays visible; its button restarts scanning through the noCameraButton
     * subscription.
     */
    private fun showLoading() {
        binding.permissionBlock.visibility = View.GONE
        binding.qrCodeSuccessBlock.visibility = View.GONE
        binding.scannerBlock.visibility = View.GONE
        binding.noCameraBlock.visibility = View.VISIBLE
        binding.retryScreen.errorContainer.visibility = View.GONE
    }

    private fun showCameraPermissionRequest() {
        binding.permissionBlock.visibility = View.VISIBLE
        binding.qrCodeSuccessBlock.visibility = View.GONE
        binding.scannerBlock.visibility = View.GONE
        binding.noCameraBlock.visibility = View.GONE
        binding.retryScreen.errorContainer.visibility = View.GONE
    }

    /**
     * A DENY result wins over NEVER_ASK. For example, results [NEVER_ASK, DENY] show the DENY
     * layout. When neither appears, viewModel.onManualEntryClicked is called instead.
     */
    private fun handlePermissionDenied(permissionResults: List<PermissionChange>) {
        val cameraPermissionDenyState =
                permissionResults.find { it.newPermissionState == PermissionState.DENY }

        if (cameraPermissionDenyState != null) {
            showCameraPermissionState(cameraPermissionDenyState)
        } else {
            val cameraPermissionNeverAskState =
                    permissionResults.find { it.newPermissionState == PermissionState.NEVER_ASK }
            if (cameraPermissionNeverAskState != null) {
                showCameraPermissionState(cameraPermissionNeverAskState)
            } else
                viewModel.onManualEntryClicked()
        }
    }

    /**
     * Decides from the live camera permission state, not from the list; the list is only read when
     * permission is not granted.
     */
    private fun requestCameraPermission(permissionResults: List<PermissionChange>) {
        when (getPermissionState(RxPermissions(this), this, Manifest.permission.CAMERA)) {
            PermissionState.GRANTED -> {
                startBarcodeScanning()
            }
            else -> {
                handlePermissionDenied(permissionResults)
            }
        }
    }

    /**
     * Picks the message from current connectivity: when connected it shows the generic retry text,
     * and when offline the no-internet text. The retry listener is set again on each call,
     * replacing the previous one.
     */
    private fun showErrorState() {
        binding.permissionBlock.visibility = View.GONE
        binding.qrCodeSuccessBlock.visibility = View.GONE
        binding.scannerBlock.visibility = View.GONE
        binding.noCameraBlock.visibility = View.GONE
        binding.retryScreen.errorContainer.visibility = View.VISIBLE
        binding.retryScreen.retryProgress.visibility = View.GONE

        if (NetworkStatus.isConnected(requireContext())) {
            binding.retryScreen.errorImage.setImageResource(R.drawable.ic_no_data_cloud)
            binding.retryScreen.errorText.text =
                    resources.getString(R.string.label_error_retry_screen)
        } else {
            binding.retryScreen.errorImage.setImageResource(R.drawable.ic_no_internet)
            binding.retryScreen.errorText.text =
                    resources.getString(R.string.error_no_internet)
        }
        binding.retryScreen.retryButton.setOnClickListener { view ->
            onErrorRetryClick(
                view
            )
        }
    }

    /**
     * The retry spinner shown here is hidden again the next time showErrorState runs.
     */
    private fun onErrorRetryClick(view: View) {
        binding.retryScreen.retryProgress.visibility = View.VISIBLE
        startBarcodeScanning()
    }

    private fun showScanning() {
        binding.permissionBlock.visibility = View.GONE
        binding.qrCodeSuccessBlock.visibility = View.GONE
        binding.scannerBlock.visibility = View.VISIBLE
        binding.noCameraBlock.visibility = View.GONE
        binding.retryScreen.errorContainer.visibility = View.GONE
        binding.indicator.setImageResource(R.drawable.ic_blue_code)
        binding.indicator.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.dark_blue)
        )
        binding.progressBar.visibility = View.GONE

        if (snackbar?.isShown() == true) {
            snackbar?.dismiss()
        }

        binding.animateLayout.visibility = View.VISIBLE
        // The animation is built after layout so the view has been measured; removing the listener
        // first keeps it from rebuilding on every later layout pass.
        binding.animateLayout.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.animateLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Cancels any animator from an earlier showScanning call so two never move the
                    // view at once.
                    animator?.cancel()
                    animator = ObjectAnimator.ofFloat(binding.animateLayout, "translationY", 0f, -620F)
                    animator?.repeatMode = ValueAnimator.REVERSE
                    animator?.repeatCount = ValueAnimator.INFINITE
                    animator?.interpolator = AccelerateDecelerateInterpolator()
                    // Each sweep from 0 to -620 pixels takes 1000 ms and REVERSE brings it back,
                    // so one full up-and-down cycle lasts 2 seconds.
                    animator?.duration = 1000
                    animator?.start()
                }

            })
    }

    private fun showSnackBar(
            text: String,
            showTryAgain: Boolean = false,
            showClose: Boolean = false
    ) {
        // Uses indefinite length, so the snackbar stays until an action, a show routine or onStop
        // dismisses it.
        val snackbar = Snackbar.make(requireView(), text, Snackbar.LENGTH_INDEFINITE)
        this.snackbar = snackbar
        snackbar?.getView()?.setBackgroundColor(
                ContextCompat.getColor(
                        this.requireContext(),
                        R.color.wrong_red
                )
        )
        // The cast relies on the library's snackbar_text view being present; maxLines of 6 lets
        // long error titles show in full.
        val textView =
                this.snackbar?.getView()?.findViewById<View>(R.id.snackbar_text) as TextView
        textView.maxLines = 6
        this.snackbar?.setActionTextColor(
                ContextCompat.getColor(
                        this.requireContext(),
                        R.color.white
                )
        )
        // A Snackbar holds one action, so if both flags are true the close action set second
        // replaces try-again.
        if (showTryAgain)
            this.snackbar?.setAction(getString(R.string.try_again)) { onSnackRetry(it) }
        if (showClose)
            this.snackbar?.setAction(getString(R.string.close)) { onSnackClose(it) }

        this.snackbar?.show()
    }

    /**
     * Restarts the whole scan path, including the permission check, then dismisses the snackbar.
     */
    private fun onSnackRetry(view: View) {
        startBarcodeScanning()
        snackbar?.dismiss()
    }

    /**
     * Leaves the screen through the navigation stream that navigator is bound to.
     */
    private fun onSnackClose(view: View) {
        viewModel.navigationEvents.accept(AppNavEvent.GoBack())
        snackbar?.dismiss()
    }

    /**
     * Hides the scanner and shows the success block with a green indicator.
     */
    private fun showBarcodeDetected() {
        binding.permissionBlock.visibility = View.GONE
        binding.qrCodeSuccessBlock.visibility = View.VISIBLE
        binding.scannerBlock.visibility = View.GONE
        binding.noCameraBlock.visibility = View.GONE
        binding.retryScreen.errorContainer.visibility = View.GONE
        binding.indicator.setImageResource(R.drawable.ic_blue_code)
        binding.indicator.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.correct_green)
        )
    }

    /**
     * Starts only when the camera source and both preview views exist; otherwise it just logs. An
     * IOException releases and clears the source and calls viewModel.onHelpClicked.
     */
    private fun startCameraSource() {
        if (cameraSource != null
                && binding?.firePreview != null
                        && binding?.fireFaceOverlay != null) {
            try {
                logger.d("startCameraSource: ")
                binding?.firePreview?.start(cameraSource, binding?.fireFaceOverlay)
            } catch (e: IOException) {
                logger.d(e, "Unable to start camera source.")
                cameraSource?.release()
                cameraSource = null
                viewModel.onHelpClicked()
            }
        } else
            logger.d("startCameraSource: not started")
    }

    /**
     * Order matters: the permission check comes first, then the detector and processor are built,
     * and the processor is attached before the preview starts so the first frames are already
     * scanned.
     */
    private fun startBarcodeScanning() {
        // if permission is not granted, show rationale
        if (getPermissionState(RxPermissions(this), this, Manifest.permission.CAMERA)
                != PermissionState.GRANTED) {
            showPermissionRationale()
            return
        }
        viewModel.onManualEntryClicked()
        val barcodeOptions = FirebaseVisionBarcodeDetectorOptions
                .Builder().setBarcodeFormats(FirebaseVisionBarcode.FORMAT_ALL_FORMATS).build()
        val barcodeDetector = FirebaseVision.getInstance().getVisionBarcodeDetector(barcodeOptions)
        if (cameraSource == null)
            // The overlay is force-unwrapped, so this throws if the binding has no
            // fireFaceOverlay.
            cameraSource = PlayerEvents(activity, binding?.fireFaceOverlay!!, createFailureListener())

        cameraSource?.setFacing(0)
        barcodeProcessor = BarcodeProcessor(barcodeDetector).apply {
            setBarcodeResultListener(createBarcodeListener())
        }
        cameraSource?.setMachineLearningFrameProcessor(barcodeProcessor)
        startCameraSource()
    }

    private fun createBarcodeListener(): BarcodeProcessor.Listener {
        return object : BarcodeProcessor.Listener {
            /**
             * Called for each processed frame; only the first usable barcode in a frame is
             * submitted.
             */
            override fun onSuccess(bitmap: Bitmap?,
                                   barcodes: List<FirebaseVisionBarcode?>?,
                                   frameMetadata: FrameMetadata?,
                                   graphicOverlay: GraphicOverlay?
            ) {
                if (barcodes != null) {
                    for (barcode in barcodes) {
                        logger.d("getBarcodeResultListener: rawValue %s", barcode?.rawValue)
                        // Submit the first non-empty code unless a check-in is already running
                        if (barcode != null && !barcode.rawValue.isNullOrEmpty() && !viewModel.isCheckingIn()) {
                            // Setting the flag first makes any frame still in flight fail the
                            // isCheckingIn test, so one scan yields one onCodeEntered call.
                            // Stopping and detaching the processor keeps further frames from
                            // reaching the detector.
                            viewModel.setCheckingIn(true)
                            barcodeProcessor?.stop()
                            cameraSource?.setMachineLearningFrameProcessor(null)
                            logger.i("Stop barcodeScanningProcessor")
                            viewModel.onCodeEntered(barcode.rawValue!!)
                            break
                        }
                    }
                }
            }

            /**
             * A detector error clears the check-in flag, detaches and stops the processor, and
             * publishes CheckinReadingCodeErrorState on errorSubject; handleError shows that state
             * with a try-again action.
             */
            override fun onFailure(e: Exception) {
                viewModel.setCheckingIn(false)
                logger.i("barcodeScanningProcessor - onFailure")
                cameraSource?.setMachineLearningFrameProcessor(null)
                barcodeProcessor?.stop()
                viewModel.errorSubject.accept(CheckinReadingCodeErrorState)
            }
        }
    }


    /**
     * Camera failures reported by PlayerEvents call viewModel.onHelpClicked, the same call made
     * when starting the preview throws.
     */
    private fun createFailureListener(): PlayerEvents.FailureListener = PlayerEvents.FailureListener { onCameraFailure(it) }
    private fun onCameraFailure(e: Exception) {
        viewModel.onHelpClicked()
    }

    /**
     * Opens this app's system details page, where the user can grant the camera permission by
     * hand.
     */
    @SuppressLint("IntentReset")
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:" + requireContext().packageName)
        requireContext().startActivity(intent)

    }

    /**
     * Hands the permission request to the view model through permissionEvents, with both flags
     * false, instead of asking directly.
     */
    private fun showPermissionRationale() {
        viewModel.permissionEvents.onNext(ScreenEvent.FragmentAttached(this, false, false))
    }

    /**
     * Runs the wiring for this view: hides HomeActivity's action bar, binds the navigator, and
     * adds every stream subscription to getDisposables so they are disposed together.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        val currentActivity = activity
        if (currentActivity is  HomeActivity){
            currentActivity.supportActionBar?.hide()
        }
        navigator.bind(this, viewModel.navigationEvents)

        getDisposables().addAll(
            binding.noCameraButton.bindView().subscribe(
                    {
                  startBarcodeScanning()
            })
            ,binding.closeBtn.bindView().subscribe(
                    {
                       viewModel.navigationEvents.accept(AppNavEvent.GoBack())
            })
            ,viewModel.observePermissionResults().subscribe(
                { permissionResults ->
                    requestCameraPermission(permissionResults)
                },
                {
                    handleThrowable(it)
                }
            ),
            viewModel.observeTurnOnPermission().subscribe(
                { },
                {
                    handleThrowable(it)
                }
            )
            ,binding.actionButton.bindView().subscribe({
                val turnOnButton = getString(R.string.go_to_settings)
                // The second argument is true only when the button shows the go_to_settings label
                // set for NEVER_ASK; the third is always true here, unlike in
                // showPermissionRationale.
                viewModel.permissionEvents.onNext(ScreenEvent.FragmentAttached(this, binding.actionButton.text.toString() == turnOnButton, true))
            }))

            // With arguments present, scanning starts right away; otherwise
            // viewModel.onRetryClicked is called.
            if (arguments != null)
                startBarcodeScanning()
            else
                viewModel.onRetryClicked()

    }

    /**
     * Cancels the infinite animator before the view goes, so it stops driving a detached layout.
     */
    override fun onDestroyView() {
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera source is released only here; onPause just stops the preview and keeps
        // cameraSource for reuse.
        cameraSource?.release()
    }

    override fun getTrackingPageData(): Map<String, String>
        = mapOf()

    override fun onPause() {
        super.onPause()
        // Stops the preview while keeping cameraSource, so a later startBarcodeScanning can start
        // it again.
        binding.firePreview.stop()
    }

    override fun onStop() {
        super.onStop()
        snackbar?.dismiss()
        // Pairs with navigator.bind in subscribeToViewModel.
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Each value is cleared after reading so LiveData does not hand the same state to a
            // new observer when the view is recreated; the null check skips the cleared value.
            viewModel.viewState.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                viewModel.postViewState(null)
                renderState(it)
            })
            viewModel.messageState.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                viewModel.messageState.postValue(null)
                handleError(it)
            })
            // Sets a fresh model state, with false as its last argument, each time the view is
            // created.
            viewModel.setModelState(IltCheckinModelState(viewModel.entityId, viewModel.seriesId, false))
    }

    /**
     * Errors fall into three groups. Session, enrolment and time-window states get a close action
     * that leaves the screen. A wrong code, a reading failure or no matching session gets
     * try-again. Anything else shows the generic unexpected-error title with try-again.
     */
    override fun handleError(error: ErrorMessage) {
        if (error is CheckinSessionCancelled
            || error is CheckinNotEnrolledState
            || error is CheckinAlreadyMarkedState
            || error is CheckinNotActivated
            || error is CheckinExpired
            || error is CheckinTimeWindowNotActive
            || error is CheckinTimeWindowNotStarted
            || error is CheckinTimeWindowExpired
            || error is CheckinNoEnrolledSessionState) {
            showSnackBar(error.resolveTitle(requireContext()), false, true)
        } else if (error is CheckinNoMatchingEnrolledSessionState
            || error is CheckinCodeWrong
            || error is CheckinReadingCodeErrorState) {
            showSnackBar(error.resolveTitle(requireContext()), true)
        } else {
            showSnackBar(UnexpectedErrorNoDataIcon.resolveTitle(requireContext()), true)
        }
    }
}
