/*
 * Shows an e-sign bottom sheet for one entity: it loads either the signature image or the finished
 * certificate into the sheet, and when the second button is clicked it creates a transaction and
 * passes its id to the parent fragment. onCreateDialog writes the button and title settings into
 * the arguments, onCreateView inflates the sheet's content, and onStart binds the completed flag
 * and description and then calls initializeStreams. initializeStreams wires two Rx pipelines, one
 * for image loading and one for button clicks, and adds both to the base class's disposables. All
 * three pipelines read the view model's completed flag and entity id, so the sheet's state follows
 * the view model.
 */
package com.caltavik.android.modules.entity.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.content.media.ImageLoadingState
import com.caltavik.core.ui.R
import esign.databinding.ESignBottomSheetBinding
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import error.reporting.reportResultError
import error.reporting.reportThrowable
import app.error.state.NoInternetRetry
import esign.BR
import fragment.bindViewState
import app.api.ImageLoader
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import app.util.logThrowable
import app.result.mapToResult
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeOnIo
import app.reviewer.di.throttleFirstMillis
import app.session.AppSessionStore
import ui.state2.UiState
import viewmodel2.FragmentViewModelFactory

/**
 * The class has no no-arg constructor, so the framework can only recreate it through a fragment
 * factory that supplies these three dependencies.
 */
class ESignBottomSheetFragment(
    private val userContext: AppSessionStore,
    private var viewModelFactory: ESignSharedViewModel.Factory,
    private var factory: ESignBottomsheetFragmentViewModel.Factory
) : BaseFormBottomFragment() {
    val viewModel: ESignBottomsheetFragmentViewModel by viewModels {
        // When the fragment has no arguments, the view model is built from an empty bundle rather
        // than null.
        FragmentViewModelFactory(factory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Set in onStart, so getLoadImage called before onStart would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader

    // Shared with the parent fragment, which owns the view model store.
    private val sharedViewModel: ESignSharedViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    ) {
        // requireParentFragment throws if the sheet is not hosted inside another fragment.
        FragmentViewModelFactory(viewModelFactory, requireParentFragment(), arguments ?: Bundle.EMPTY)
    }

    companion object

    /**
     * Binding for the sheet's own content, kept apart from the base class's binding, which holds
     * the outer layout and the retry view.
     */
    private var esignBinding: ESignBottomSheetBinding? = null

    private fun setupRetryButton() {
        // If the base layout has no retry view, no listener is set and no error is raised.
        binding?.root?.findViewById<AppCompatTextView>(R.id.baseErrorViewRetry)?.setOnClickListener {
            onRetryClick(it)
        }
    }

    private fun onRetryClick(view: View?) {
        viewModel.onReady()
        // After a retry the image is not confirmed yet, so the second visibility flag is false.
        updateButtonVisibility(viewModel.isESignCompleted(), false)
    }

    private fun initializeStreams() {

        // Without a content binding the whole image pipeline is skipped.
        esignBinding?.certificateImage?.apply {
            val disposableImageHandler =
                viewModel.getCompletionSubject().subscribeIoObserveMain()
                    .flatMap { getLoadImage(this@apply) }
                    .filter {
                        when (it) {
                            is Result.Success -> {
                                // Only a success for the current entity's signature key passes, so
                                // results tagged with another image id are dropped.
                                it.data.imageId == viewModel.buildSignatureKey(viewModel.getEntityId())
                            }

                            else -> {
                                // A non-success result is reported as a user-facing error and
                                // filtered out here, so it never reaches the subscriber.
                                it.reportResultError(
                                    "ESIGN_BOTTOMSHEET",
                                    ErrorVisibility.USER_FACING,
                                    ErrorSource.PAGE_VIEW,
                                    "Image Loading failure"
                                )
                                false
                            }
                        }
                    }.subscribe(
                        {
                            when (it) {
                                is Result.Success -> {
                                    // A loaded image sets the view state to Idle and shows the
                                    // buttons with true; a failed load falls back to
                                    // handleSignAction; any other loading state is ignored.
                                    when (it.data) {
                                        is ImageLoadingState.Success -> {
                                            viewModel.postViewState(UiState.Idle)
                                            updateButtonVisibility(viewModel.isESignCompleted(), true)
                                        }

                                        is ImageLoadingState.Error -> {
                                            viewModel.handleSignAction()
                                            updateButtonVisibility(viewModel.isESignCompleted(), false)

                                        }
                                        else -> {}
                                    }
                                }

                                else -> {
                                    viewModel.handleSignAction()
                                    updateButtonVisibility(viewModel.isESignCompleted(), false)
                                }
                            }
                        },
                        {
                            // An error ends this subscription, so later completion events are not
                            // handled until initializeStreams runs again.
                            logThrowable(it)
                            viewModel.handleSignAction()
                        }
                    )
            disposableImageHandler.addTo(disposables)
        }
        // Repeated clicks inside the throttle window are dropped before any of them can dismiss
        // the sheet or start a transaction.
        val disposable = buttonEvents.throttleFirstMillis()
            .map {
                // Any button other than the second one closes the sheet.
                if (it != ButtonEvent.SECOND_BUTTON_CLICKED) {
                    dismiss()
                }
                it
            }
            .filter {
                it == ButtonEvent.SECOND_BUTTON_CLICKED
            }
            .switchMapSingle {
                (viewModel.createTransaction(viewModel.getEntityId())).mapToResult()
            }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                {
                    when (it) {
                        is Result.Success -> {
                            // The transaction id goes to the parent's shared view model before the
                            // sheet closes.
                            sharedViewModel.transactionIdSubject.onNext(it.data.transactionId)
                            dismiss()
                        }

                        is Result.Error -> {
                            it.throwable.reportThrowable(
                                "ESIGN_BOTTOMSHEET",
                                ErrorVisibility.USER_FACING,
                                ErrorSource.WORKFLOW
                            )
                            val longToast = requireContext().resources.getString(R.string.error_unexpected)
                            // Connectivity decides the message: when online a generic error toast
                            // is shown; when offline a no-internet toast is shown and
                            // NoInternetRetry is pushed to errorSubject.
                            if (viewModel.isConnected()) {
                                Toast.makeText(requireContext(), longToast, Toast.LENGTH_LONG).show()
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    requireContext().resources.getString(R.string.error_no_internet),
                                    Toast.LENGTH_LONG
                                ).show()
                                viewModel.errorSubject.accept(NoInternetRetry)
                            }
                        }
                    }
                }, {
                    // An error ends the button subscription, so later clicks do nothing until the
                    // streams are set up again.
                    viewModel.handleSignAction()
                    logThrowable(it)
                }
            )

        disposable.addTo(disposables)
        // onStart, and so this method, can run more than once; removing the old observers first
        // keeps the view state from being bound twice per change.
        viewModel.viewStateLiveData.removeObservers(this)
        viewModel.viewStateLiveData.observe(this) {
            bindViewState(it)
        }
        viewModel.onReady()
        updateButtonVisibility(viewModel.isESignCompleted(), false)
        setupRetryButton()
    }

    private fun getDescriptionText(): String {
        // For example, an incomplete COURSE gives the tap description filled with the course
        // module name; entity types other than COURSE and UPDATE get an empty string.
        return if (viewModel.isESignCompleted()) getString(com.caltavik.esign.R.string.signing_completed) else
            when (sharedViewModel.entityVo.entityType) {
                EntityType.COURSE -> getString(
                    com.caltavik.esign.R.string.signing_tap_description, getString(
                        R.string.fullform_module_type_course
                    )
                )

                EntityType.UPDATE -> getString(
                    com.caltavik.esign.R.string.signing_tap_description, getString(
                        R.string.fullform_module_type_quick_update
                    )
                )

                else -> ""
            }
    }

    /**
     * A completed sign loads the certificate URL with no headers; otherwise the learner headers
     * are fetched first and each new header emission switches to a fresh load of the signature
     * image.
     */
    private fun getLoadImage(imageView: ImageView): Observable<Result<ImageLoadingState>> =
        if (viewModel.isESignCompleted()) {
            imageLoader.loadImage(
                imageView = imageView,
                url = viewModel.getCertificateUrl(),
                circular = false,
                imageId = viewModel.buildSignatureKey(viewModel.getEntityId()),
            ).mapToResult()
        } else {
            viewModel.getLearnerHeaders().subscribeIoObserveMain().switchMap { headers ->
                imageLoader.loadImage(
                    imageView = imageView,
                    url = viewModel.getSignatureImageUrl(),
                    circular = false,
                    headers = headers,
                    imageId = viewModel.buildSignatureKey(viewModel.getEntityId())
                ).mapToResult()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The content is inflated without attaching to the container and handed to the base class,
        // whose onCreateView builds the outer sheet around it.
        esignBinding = ESignBottomSheetBinding.inflate(layoutInflater, container, false).also {
            setContent(it.root)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The !! throws NullPointerException if no loader instance is available.
        imageLoader = ImageLoader.getInstance()!!
        esignBinding?.setVariable(BR.isESignCompleted, viewModel.isESignCompleted())
        esignBinding?.description?.text = getDescriptionText()
        // Flushes pending bindings on the base class's binding.
        binding?.executePendingBindings()
        initializeStreams()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.apply {
            // The arguments are written before super.onCreateDialog so the base class can read
            // them. The right button shows only when the isESignCompleted argument is true, and it
            // defaults to false when the argument is missing.
            putBoolean("showRightButton", arguments?.getBoolean("isESignCompleted", false) ?: false)
            putInt("leftButtonString", com.caltavik.esign.R.string.not_now)
            putInt(
                "titleString",
                if (viewModel.isESignCompleted()) com.caltavik.esign.R.string.e_signed
                else com.caltavik.esign.R.string.e_sign
            )
            putInt("rightButtonString", com.caltavik.esign.R.string.accept_sign)
            putInt("centerButtonString", R.string.close)
            // The second button does not close the sheet on its own; the sheet is dismissed only
            // after the transaction succeeds.
            putBoolean("shouldAllowDismissOnSecondButton", false)
            putBoolean("closable", true)
        }
        // The cast throws ClassCastException if the base dialog is not a BottomSheetDialog;
        // STATE_EXPANDED opens the sheet at full height.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
