/*
 * Provides a base fragment for submission detail screens: it shows a review form's supporting
 * document, lets the user pick, upload and open it, and drives the offline download menu, sheets
 * and messages. Picked file paths travel through two string subjects on the view model. When
 * isOfflineAvailable() is true they go to the primary subject, which bindFileUploadClick uploads;
 * otherwise they go to the secondary subject, whose path bindOfflineUploadClear stores on the view
 * model. The bind methods subscribe to view clicks or subjects and keep each subscription in a
 * disposable container, so they need the views to exist first. Every view model access casts to
 * BaseSubmissionDetailViewModel, so VM must be that type at runtime.
 */
package app.review.offline

import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import app.error.state.ErrorMessage
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.beans.uploader.UploadRequestPayload
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.modules.home.SubmissionDownloadState
import com.caltavik.android.reviewer.BaseSubmissionDetailViewModel
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.core.ui.R as CoreR
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.review.R
import app.error.state.NoInternetRetry
import app.error.state.OfflineNotSupported
import app.error.state.UnexpectedErrorNoDataIcon
import app.filepicker.DocumentPickerHelper
import app.util.handleThrowable
import app.util.setVisibleOrGone
import app.ui2.BaseBindingFragment
import app.ui2.setBackgroundColorRes
import app.event.PageEvent
import app.coaching.form2.isEditMode
import app.coaching.form2.SubmissionReviewModelState
import app.result.debounce
import app.result.mapToResult
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import fragment.showErrorToast
import fragment.showMessageSnackbar
import app.coaching.review4.BaseFormBottomFragment
import coaching.dashboard.sheets.CancelDeleteBottomSheet
import coaching.dashboard.sheets.SaveBottomSheet
import app.session.AppSessionStore
import app.upload3.UploadResult
import coaching.upload.UploadManager
import app.tracking.error.ErrorExpectedness
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import error.reporting.publishError
import reviewer.submission.ReviewDocsPreview
import reviewer.submission.SubmissionFileUploader
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * The session store supplies the learner id used in every edit-mode check and in uploads. The
 * upload manager performs uploads. The SubmissionFileUploader draws file titles and previews for
 * the views passed in.
 */
abstract class BaseSubmissionDetailFragment<B : ViewDataBinding, VM : BaseViewModel>(
    layout: Int,
    open val userContext: AppSessionStore,
    open val uploadManagerImpl: UploadManager,
    private val coachingMissionFormFragmentHelper: ReviewDocsPreview,
    open val missionFormFragmentHelper: SubmissionFileUploader,
) : BaseBindingFragment<B, VM>(layout) {

    /**
     * Read again on every call, not cached: it picks the subject a picked document goes to, and it
     * gates the save sheet's second button.
     */
    abstract fun isOfflineAvailable(): Boolean

    /**
     * Holds the current preview click subscription so that rebinding a preview replaces the old
     * listener instead of stacking another one on the same view.
     */
    private var previewClickDisposable: Disposable? = null

    /** Runs once a subclass has set up its view in onViewCreated, before the screen starts. */
    open fun onViewBound() {}

    /**
     * Android calls this each time the fragment's view is recreated, so onViewBound can run more
     * than once for one fragment instance.
     */
    override fun onViewStateRestored(savedInstanceState: android.os.Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        onViewBound()
    }

    /**
     * Only shows the clear icon when the file is editable and never hides it, so any visibility
     * set earlier stays when isEditable is false.
     */
    private fun bindSupportingFileTitle(
        title: String?,
        uploadSupportingFileTitleTv: TextView?,
        uploadSupportingFileClearIv: ImageView?,
        isEditable: Boolean,
    ) {
        uploadSupportingFileTitleTv?.apply {
            context?.let { setTextColor(ContextCompat.getColor(it, CoreR.color.title_color)) }
        }
        uploadSupportingFileTitleTv?.text = title
        if (isEditable) {
            uploadSupportingFileClearIv?.setVisibleOrGone(true)
        }
    }

    /**
     * Pass in the same formDisposable on each rebind so the earlier upload subscriptions are
     * dropped before new ones start.
     */
    fun bindFormState(
        formDisposable: CompositeDisposable,
        modelState: SubmissionReviewModelState,
        uploadSupportingFileView: ViewGroup,
        uploadSupportingFileTitleTv: TextView,
        uploadSupportingFileClearIv: ImageView,
        previewFileView: ViewGroup,
        previewFileViewTv: TextView,
    ) {
        // Cleared before the null check, so a state without form data still cancels the previous
        // bindings while leaving the views as they were.
        formDisposable.clear()
        val form = modelState.formData ?: return
        bindSupportingDocument(
            form,
            uploadSupportingFileView,
            previewFileView,
            previewFileViewTv,
            uploadSupportingFileTitleTv,
            uploadSupportingFileClearIv
        )

        // Throws ClassCastException if the subclass's view model is not a
        // BaseSubmissionDetailViewModel, and the same holds for every method below.
        val viewModel = viewModel as BaseSubmissionDetailViewModel
        // Views and the view model are passed as weak references, so the helper's subscription
        // does not keep a destroyed view or view model alive. Errors surface only as a toast.
        missionFormFragmentHelper.uploadSupportingFile(
            form,
            userContext.learnerId,
            WeakReference(viewModel),
            formDisposable,
            uploadManagerImpl,
            { error ->
                showErrorToast(error)
            },
            WeakReference(uploadSupportingFileTitleTv),
            WeakReference(uploadSupportingFileClearIv)
        )

        // Outside edit mode the first review document opens as a preview
        if (modelState.reviewDocs.isNotEmpty() && modelState.formData?.isEditMode(viewModel.isEditable(), userContext.learnerId) == false) {
            // Only the first review document gets a click handler; any others are not bound here.
            bindPreviewFile(previewFileView, modelState.reviewDocs[0])
        }
    }

    /**
     * Resets the views to an empty "upload supporting file" prompt: the clear icon and preview are
     * hidden, and the prompt text is greyed to read as a hint.
     */
    private fun showUploadPlaceholder(
        uploadSupportingFileContainerView: ViewGroup,
        uploadSupportingFileTitleTv: TextView,
        uploadSupportingFileClearIv: ImageView,
        previewFileView: ViewGroup
    ) {
        uploadSupportingFileClearIv.setVisibleOrGone(false)
        previewFileView.setVisibleOrGone(false)
        uploadSupportingFileTitleTv.setText(R.string.upload_supporting_file)
        uploadSupportingFileContainerView.setVisibleOrGone(true)
        uploadSupportingFileTitleTv.setTextColor(
            ContextCompat.getColor(
                uploadSupportingFileTitleTv.context,
                CoreR.color.light_grey
            )
        )
    }

    /**
     * The edit-mode check reads the view model's current form, while the documents shown come from
     * the form argument, so the two can differ if the state changed in between.
     */
    private fun bindSupportingDocument(
        form: FormData,
        uploadSupportingFileContainerView: ViewGroup,
        previewFileView: ViewGroup,
        previewFileViewTv: TextView,
        uploadSupportingFileTitleTv: TextView,
        uploadSupportingFileClearIv: ImageView,
    ) {
        val viewModel = viewModel as BaseSubmissionDetailViewModel
        val model = viewModel.getModelState()?.formData

        // Read-only mode without a supporting file URL shows the review documents as previews and
        // hides the upload row entirely.
        if (model != null && !model.isEditMode(viewModel.isEditable(), userContext.learnerId) &&
            model.reviewerFormSubmissionMeta?.supportingDocUrl == null
        ) {
            uploadSupportingFileContainerView.setVisibleOrGone(false)
            missionFormFragmentHelper?.showPreviewFiles(
                form.reviewDocs,
                WeakReference(previewFileView),
                WeakReference(previewFileViewTv)
            )
        } else {
            // Review documents take priority over the URL. With no documents and a URL ending in
            // "files/report.pdf", docPath is "report.pdf"; with neither, it is null.
            val docPath = if (form.reviewDocs.isEmpty()) {
                form.reviewerFormSubmissionMeta?.supportingDocUrl?.let { File(it).name }
            } else {
                form.reviewDocs[0].title
            }
            // False when the view model has no form, so a missing state is treated as read-only.
            val isEditable = model?.isEditMode(viewModel.isEditable(), userContext.learnerId) == true

            // With no name and no edit rights, nothing here changes, so the views keep whatever
            // they showed before.
            if (!docPath.isNullOrEmpty()) {
                missionFormFragmentHelper?.showUploadedFileTitle(
                    docPath,
                    WeakReference(uploadSupportingFileTitleTv),
                    WeakReference(uploadSupportingFileClearIv),
                    isEditable
                )
            } else if (isEditable) {
                showUploadPlaceholder(uploadSupportingFileContainerView,
                    uploadSupportingFileTitleTv,
                    uploadSupportingFileClearIv,
                    previewFileView)
            }
        }
    }

    private fun bindPreviewFile(previewFile: ViewGroup, document: ExternalFileVo) {
        // CompositeDisposable.remove also disposes the removed subscription, which stops the old
        // click stream before the new one is added.
        previewClickDisposable?.let { compositeDisposable.remove(it) }
        // Clicks are moved to the IO scheduler and debounced before the view model opens the
        // document.
        previewFile.clicks().observeOnIo().debounce().subscribe({
            val viewModel = viewModel as BaseSubmissionDetailViewModel
            viewModel.openReviewDoc(document)
        }, { handleThrowable(it) }).also {
            previewClickDisposable = it
            compositeDisposable.add(it)
        }
    }


    /**
     * Handles paths picked while isOfflineAvailable() is false: the path is stored on the view
     * model without uploading, and only its file name is shown.
     */
    fun bindOfflineUploadClear(
        uploadSupportingFileTitleTv: TextView,
        uploadSupportingFileClearIv: ImageView,
    ) {
        val viewModel = viewModel as BaseSubmissionDetailViewModel

        // Blank strings are filtered out, so pushing "" into the subject acts as a reset and does
        // not trigger this chain.
        viewModel.getSecondarySubject()
            .filter { it.isNotBlank() }
            .subscribeIoObserveIo()
            .flatMap {
                // The path is stored on the IO scheduler; the next step switches to the main
                // thread because showUploadedFileTitle touches views.
                viewModel.updateSupportFilePath(it)
                return@flatMap Observable.just(it)
            }
            .subscribeIoObserveMain()
            .subscribe({
                val file = File(it)

                missionFormFragmentHelper?.showUploadedFileTitle(
                    file.name,
                    WeakReference(uploadSupportingFileTitleTv),
                    WeakReference(uploadSupportingFileClearIv),
                    viewModel.getModelState()?.formData?.isEditMode(viewModel.isEditable(), userContext.learnerId) ?: false
                )
            }, { handleThrowable(it) })
            .addTo(compositeDisposable)

    }


    /**
     * Uploads each non-blank path pushed into the primary subject and shows the result. The chain
     * always ends by hiding the loader and resetting the subject to "", which the first filter
     * then ignores.
     */
    fun bindFileUploadClick(
        uploadSupportingFileTitleTv: TextView,
        uploadSupportingFileClearIv: ImageView,
    ) {
        val viewModel = viewModel as BaseSubmissionDetailViewModel

        viewModel.getPrimarySubject()
            .filter { it.isNotBlank() }
            .doOnNext { viewModel.showLoading() }
            .subscribeIoObserveIo()
            .flatMap {
                // getActiveSessionId() must not be null here; if it is, the !! throws inside
                // flatMap.
                uploadManagerImpl.upload(
                    UploadRequestPayload(
                        viewModel.getSubmissionId(),
                        viewModel.getEntityId(),
                        viewModel.getActiveSessionId()!!,
                        it
                    )
                )
            }
            .mapToResult()
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeIoObserveMain()
            .map { result ->
                val data = result.getOrNull()?.second
                // Upload errors are reported here; the subscriber then shows the error toast.
                if (data is UploadResult.Error) {
                    (
                        PageEvent(
                            getTrackingPageName(),
                            ErrorCodes.MEDIA.name,
                            ErrorSource.WORKFLOW,
                            ErrorExpectedness.EXPECTED,
                            ErrorVisibility.USER_FACING,
                            "message: ${data.message} additionalInfo: onFileUploadClick"
                        )
                    ).publishError()
                }
                // Passed on unchanged; the map exists only to publish the tracking event before
                // filtering.
                result
            }
            .filter { result ->
                !result.isSuccess || result.value.second is UploadResult.Success ||
                    result.value.second is UploadResult.Error
            }
            .subscribe {
                // A failed Result, such as an exception from the upload stream, and an
                // UploadResult.Error both end in the same generic error toast.
                if (it.isSuccess) {
                    val uploadState = it.value.second
                    if (uploadState is UploadResult.Success) {
                        bindSupportingFileTitle(
                            uploadState.media.title,
                            uploadSupportingFileTitleTv,
                            uploadSupportingFileClearIv,
                            viewModel.getModelState()?.formData?.isEditMode(
                                viewModel.isEditable(),
                                userContext.learnerId
                            ) ?: false
                        )
                        // The uploaded media is saved on the view model only after its title is
                        // shown, and the upload is then logged with the media size.
                        viewModel.saveSupportingDocument(uploadState.media)
                        missionFormFragmentHelper?.logUploadSuccess(
                            viewModel.getModelState()?.formData,
                            uploadState.media.size
                        )
                    } else {
                        Timber.e(uploadState.toString())
                        showErrorToast(UnexpectedErrorNoDataIcon)
                    }
                } else {
                    Timber.e(it.exception)
                    showErrorToast(UnexpectedErrorNoDataIcon)
                }
                viewModel.hideLoading()
                // Resetting to "" lets the same path be picked again later, since the blank value
                // itself is filtered out upstream.
                viewModel.getPrimarySubject().onNext("")
            }
            .addTo(compositeDisposable)
    }

    fun bindSupportingFileClicks(
        uploadSupportingFileTitleTv: AppCompatTextView,
        uploadSupportingFileIv: AppCompatImageView,
    ) {
        val viewModel = viewModel as BaseSubmissionDetailViewModel

        // Taps on the title and on the icon share one 2-second throttle, so a tap on either blocks
        // both for that window.
        uploadSupportingFileTitleTv.clicks()
            .mergeWith(uploadSupportingFileIv.clicks())
            .throttleFirst(2, TimeUnit.SECONDS) //neglect any multiple clicks in 2 seconds
            .mapToResult()
            .subscribe {
                // Order of checks: with neither documents nor a URL the picker opens; otherwise
                // review documents win over the URL.
                val reviewDoc = viewModel.getModelState()?.reviewDocs
                val formData = viewModel.getModelState()?.formData
                val docUrl = formData?.reviewerFormSubmissionMeta?.supportingDocUrl
                if ((reviewDoc.isNullOrEmpty()) && docUrl.isNullOrEmpty()) {
                    openSubmissionDownload()
                } else if (!reviewDoc.isNullOrEmpty()) {
                    viewModel.openReviewDoc(reviewDoc.first())
                } else if (!docUrl.isNullOrEmpty()) {
                    // If getWelbeTraType returns null, the click does nothing. Otherwise the URL
                    // is used as id, path and downloaded path of a new ExternalFileVo.
                    missionFormFragmentHelper?.getWelbeTraType(
                        path = docUrl,
                        context = requireContext()
                    )?.let { welbeTraType ->
                        viewModel.openReviewDoc(
                            ExternalFileVo(
                                id = docUrl,
                                filepath = docUrl,
                                filetype = welbeTraType,
                                displaytype = welbeTraType,
                                downloadedPath = docUrl
                            )
                        )
                    }
                }
            }.addTo(compositeDisposable)
    }

    /**
     * Pushes the state into the view model's download stream; the menu icon is expected to follow
     * via updateDownloadMenuIcon.
     */
    fun updateDownloadState(submissionDownloadSate: SubmissionDownloadState) {
        val viewModel = viewModel as BaseSubmissionDetailViewModel
        viewModel.getDownloadState().onNext(submissionDownloadSate)
    }

    /**
     * Only the DELETE action continues; it marks the download as in progress and asks the view
     * model to refresh. The subscription lives in the view disposables.
     */
    fun deleteSubmissionOffline(isCoachingTheme: Boolean) {
        val bottomSheetDialog = CancelDeleteBottomSheet()
        bottomSheetDialog.show(requireActivity(), isCoachingTheme)
            .observeOnMain()
            .filter { it == BaseFormBottomFragment.SessionAction.DELETE }
            .subscribe({
                updateDownloadState(SubmissionDownloadState.PROGRESS)
                val viewModel = viewModel as BaseSubmissionDetailViewModel
                viewModel.refreshContentAbstract()
            }, { handleThrowable(it) })
            .addTo(getViewDisposables())
    }

    /**
     * A new DocumentPickerHelper is made on each call, and the picked path goes to the subject
     * chosen by isOfflineAvailable().
     */
    fun openSubmissionDownload() {
        val viewModel = viewModel as BaseSubmissionDetailViewModel
        if (isOfflineAvailable()) {
            DocumentPickerHelper(this).pickDocument(viewModel.getPrimarySubject())
        } else {
            DocumentPickerHelper(this).pickDocument(viewModel.getSecondarySubject())
        }
    }

    /**
     * isOfflineAvailable() is checked when the button is tapped, not when the sheet opens; with it
     * false, no button does anything.
     */
    fun saveSubmissionOffline(isCoachingTheme: Boolean) {
        SaveBottomSheet().show(requireActivity(), isCoachingTheme)
            .observeOnMain()
            .filter { isOfflineAvailable() }
            .filter { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
            .subscribe({
                val viewModel = viewModel as BaseSubmissionDetailViewModel
                viewModel.onBackPressed()
            }, { handleThrowable(it) })
            .addTo(getViewDisposables())
    }

    /**
     * Defaults to false when the fragment has no arguments or the "hasDownloadMenu" flag is
     * absent.
     */
    fun shouldShowMenu(): Boolean {
        val args = arguments
        return if (args != null) {
            args.getBoolean("hasDownloadMenu")
        } else {
            false
        }
    }

    fun updateDownloadMenuIcon(
        submissionDownloadState: SubmissionDownloadState,
        downloadView: MenuItem,
    ) {
        // Only NONE clears the action view, so a progress view set by PROGRESS stays in place
        // until a NONE state arrives.
        if (submissionDownloadState == SubmissionDownloadState.AVAILABLE_FOR_DOWLOAD) {
            downloadView.icon = ContextCompat.getDrawable(
                requireContext(),
                CoreR.drawable.ic_offline_download
            )
        } else if (submissionDownloadState == SubmissionDownloadState.PROGRESS) {
            downloadView.setActionView(R.layout.menu_progress)
        } else if (submissionDownloadState == SubmissionDownloadState.DOWNLOADED) {
            downloadView.icon = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_downloaded_offline
            )
        } else if (submissionDownloadState == SubmissionDownloadState.NONE) {
            if (downloadView.actionView != null) {
                downloadView.actionView = null
            }
        }
    }

    /**
     * The sheet is shown before subscribing to its button events, and tapping the centre button
     * dismisses it.
     */
    fun showOutOfMemoryDialog() {
        // Titled "out of memory", with the details as its description and one close button.
        val bottomSheetDialog = BaseFormBottomFragment.createInfoSheet(
            context = requireContext(),
            leftButtonLabel = CoreR.string.empty,
            rightButtonLabel = CoreR.string.empty,
            titleRes = R.string.out_of_memory,
            description = getString(R.string.out_of_memory_description),
            showRightButton = true,
            centerButtonLabel = CoreR.string.close,
            gravity = Gravity.CENTER
        )
        // Shown through the child fragment manager under the tag "confirm".
        bottomSheetDialog.show(childFragmentManager, "confirm")
        bottomSheetDialog
            .buttonEvents
            .map { event -> event == BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED }
            .filter { confirmed -> confirmed }
            .subscribe(
                {
                    bottomSheetDialog.dismiss()
                }, { handleThrowable(it) })
            .addTo(compositeDisposable)
    }

    /**
     * Offline and no-connection errors show their title as a snackbar; every other error shows a
     * toast. Both cases require titleRes to be non-null, or the !! throws.
     */
    override fun handleError(error: ErrorMessage) {
        when (error) {
            OfflineNotSupported,
            NoInternetRetry,
            -> {
                val message = getString(error.titleRes!!)
                showMessageSnackbar(message)
            }
            else -> {
                showErrorToast(error)
            }
        }
    }

    /**
     * Writes isVisible only when it differs from the wanted value, so a repeated call with the
     * same flag leaves the menu item untouched.
     */
    fun setMenuItemVisibility(
        menuItem: MenuItem,
        showMenu: Boolean,
    ) {
        if (showMenu && !menuItem.isVisible) {
            menuItem.isVisible = true
        }

        if (!showMenu && menuItem.isVisible) {
            menuItem.isVisible = false
        }
    }

    /**
     * Needs the fragment's view to exist, since requireView() throws otherwise. The message may
     * wrap to three lines on a red background.
     */
    fun showBlockedOfflineToast() {
        val snackBar = Snackbar.make(
            requireView(),
            getResources().getString(R.string.feature_blocked_offline),
            Snackbar.LENGTH_SHORT
        )
        snackBar.setTextMaxLines(3)

        snackBar.setBackgroundColorRes(
            CoreR.color.wrong_red
        )
        snackBar.show()
    }
}
