/*
 * Drives a reviewer's submission screen. It follows the progress of a supporting-file upload and
 * shows the result in views held by weak references. It saves reviewer form actions through one
 * ReviewerFormActionModel, shared by every updateFormAction call. It also works out the form mode,
 * the file type and a learner-entity key from FormData. uploadSupportingFile looks up upload
 * progress by learner id, entity id and session number; on success it updates the title view,
 * shows a preview and logs analytics. loadOfflineReviewMeta sends the stored offline review meta
 * back through updateFormAction.
 */
package reviewer.submission

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.coaching.form2.isEditMode
import app.coaching.form2.toCoachingFormData
import app.error.state.ErrorMessage
import app.error.state.UnexpectedErrorNoDataIcon
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveMain
import app.upload3.UploadResult
import app.util.FileType
import app.util.setVisibleOrGone
import coaching.upload.UploadManager
import com.caltavik.android.beans.uploader.UploadRequestPayload
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.reviewer.BaseSubmissionDetailViewModel
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.isOfflineReviewed
import com.caltavik.felix.beans.enums.FormMode
import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.datasource.request.FormActionRequest
import com.caltavik.felix.models.ReviewerFormActionModel
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class SubmissionFileUploader {

    /**
     * Returned by getLearnerEntityKey when there is no form data to build a key from.
     */
    private val parentIdKey = "parentId"
    private val actionModel = ReviewerFormActionModel()

    /**
     * Copies the saved form action, offline review time and downloaded flag into a new update, and
     * resets the supporting document to an empty URL with state NOT_STARTED. A null formData does
     * nothing. Because notify keeps its default of true, the request is marked dirty.
     */
    suspend fun loadOfflineReviewMeta(formData: FormData?) {
        formData?.let { data ->
            updateFormAction(
                formData = data,
                formAction = data.reviewerFormSubmissionMeta?.formAction,
                reviewedOn = data.reviewerFormSubmissionMeta?.offlineReviewedOn,
                isDownloaded = data.reviewerFormSubmissionMeta?.isSubmissionDownloaded,
                state = "", mediaState = MediaState.NOT_STARTED
            )
        }
    }

    fun uploadSupportingFile(
        data: FormData,
        loggedInUserId: String,
        viewModel: WeakReference<BaseSubmissionDetailViewModel>,
        compositeDisposable: CompositeDisposable,
        uploadManagerImpl: UploadManager,
        showErrorToast: (ErrorMessage) -> Unit,
        uploadSupportingFileTitleTv: WeakReference<TextView>,
        uploadSupportingFileClearIv: WeakReference<ImageView>
    ) {
        // Nothing is subscribed if the view model has already been collected.
        viewModel.get()?.apply {
            // A missing learner or entity id becomes an empty string in the lookup key.
            // throttleWithTimeout drops an emission that is followed by another within 500 ms, so
            // the UI only gets the state that stays unchanged for 500 ms.
            val progress = uploadManagerImpl.getProgress(
                uploadRequestPayload = UploadRequestPayload(
                    learnerId = data.learner?.id ?: "",
                    entityId = data.entityActivityDetailsVo?.entityId ?: "",
                    sessionNumber = data.sessionNumber
                )
            ).mapToResult().throttleWithTimeout(500, TimeUnit.MILLISECONDS).subscribeIoObserveMain()

            // Adding the subscription to the caller's CompositeDisposable lets the caller end it.
            // The loading state is switched off on every emission, whether it succeeded or failed.
            compositeDisposable.add(progress.subscribe { result ->
                getLoadingState().accept(false)
                if (result.isSuccess) {
                    // The result value is a pair, and its second element holds the UploadResult.
                    result.value.second.let { uploadState ->
                        when (uploadState) {
                            is UploadResult.Success -> {
                                val uploadedMediaData = uploadState.media
                                showUploadedFileTitle(
                                    title = uploadedMediaData.title.orEmpty(),
                                    uploadSupportingFileTitleTv = uploadSupportingFileTitleTv,
                                    uploadSupportingFileClearIv = uploadSupportingFileClearIv,
                                    showClearIcon = data.isEditMode(isEditable(), loggedInUserId)
                                )
                                showMediaPreview(uploadedMediaData)

                                logUploadSuccess(data, uploadedMediaData.size)
                            }
                            else -> {
                                Timber.e(uploadState.toString())
                                showErrorToast(UnexpectedErrorNoDataIcon)
                            }
                        }
                    }
                } else {
                    Timber.e(result.exception)
                    showErrorToast(UnexpectedErrorNoDataIcon)
                }
                // An empty string is pushed to the primary subject after every result, whatever
                // the outcome.
                getPrimarySubject().onNext("")
            })
        }
    }

    /**
     * A form that was reviewed offline always opens as VIEW_OFFLINE_SUBMITTED, whatever the user.
     * A null form falls back to VIEW.
     */
    fun resolveFormMode(formData: FormData?, userId: String, isSingleParticipantMandatory: Boolean): FormMode {
        return if (formData != null && formData.isOfflineReviewed())
            FormMode.VIEW_OFFLINE_SUBMITTED
        else formData?.getFormModeFor(isSingleParticipantMandatory, userId) ?: FormMode.VIEW
    }

    /**
     * The MIME type is read from a file URI built from the path, and NONE is returned when it
     * can't be resolved. The with block brings getLearninObjectType into scope on the FileType.
     */
    fun getWelbeTraType(path: String?, context: Context): WelbeTraType {
        val uri = Uri.fromFile(File(path))
        val mimeType = FileType.resolveMimeType(uri, context)
        mimeType?.let {
            val fileType = FileType.fromMimeType(it)
            return with(WelbeTraType) { fileType.getLearninObjectType() }
        } ?: return WelbeTraType.NONE
    }

    fun getLearnerEntityKey(formData: FormData?): String {
        formData?.let {
            return it.learner?.email + it.entityActivityDetailsVo?.entityId
        } ?: return parentIdKey
    }

    fun logUploadSuccess(
        formData: FormData?,
        size: Long
    ) {
        // The form is turned into coaching data in VIEW mode only so it can be logged together
        // with the uploaded size.
        val coachingData = CoachingAnalyticsData(formData.toCoachingFormData(FormMode.VIEW)!!)
        CoachingAnalyticsLogger.logMobileappReviewerUploadSupportingDocumentSuccess(coachingData, size)
    }

    fun showUploadedFileTitle(title: String, uploadSupportingFileTitleTv: WeakReference<TextView>,
                              uploadSupportingFileClearIv: WeakReference<ImageView>,
                              showClearIcon: Boolean) {
        // The title colour is set only while the view still has a context; the text is set on its
        // own line.
        uploadSupportingFileTitleTv.get()?.context?.let {
            uploadSupportingFileTitleTv.get()?.setTextColor(ContextCompat.getColor(it, R.color.title_color))
        }
        uploadSupportingFileTitleTv.get()?.text = title
        // This only ever shows the clear icon; it never hides it.
        if(showClearIcon) {
            uploadSupportingFileClearIv.get()?.setVisibleOrGone(true)
        }
    }

    /**
     * Arguments left null go into the request as null, and supportingDocMediaType is always null.
     * The state argument becomes supportingDocUrl, sessionNumber becomes sessionNo, and notify
     * becomes isDirty.
     */
    suspend fun updateFormAction(formData: FormData, formAction: ReviewerState? = null,
                                 reviewedOn: Long? = null, isDownloaded: Boolean? = null,
                                 state: String? = null, mediaState: MediaState? = null,
                                 totalScore: Int? = null, totalMaxScore: Int? = null, notify: Boolean? = true): Result<Boolean> {
        val entityId = formData.entityActivityDetailsVo?.entityId ?: ""
        val uploadId = formData.sessionNumber
        val reviewerId = formData.reviewer?.id ?: ""
        val learnerId = formData.learner?.id ?: ""
        val entityVersion = formData.entityVersion

        return actionModel.updateFormAction(
            FormActionRequest(
                learnerId = learnerId,
                entityId = entityId,
                sessionNo = uploadId,
                reviewerId = reviewerId,
                entityVersion = entityVersion,
                isDirty = notify,
                formAction = formAction,
                isSubmissionDownloaded = isDownloaded,
                supportingDocUrl = state,
                supportingDocMediaState = mediaState,
                supportingDocMediaType = null,
                offlineReviewedOn = reviewedOn,
                offlineScore = totalScore,
                offlineMaxScore = totalMaxScore
            )
        )
    }

    /**
     * A null or empty list hides the preview container. Otherwise only the first document's title
     * is shown.
     */
    fun showPreviewFiles(previewFiles: List<SupportedDocument>?, previewFileView: WeakReference<ViewGroup>, previewFileTitleTv: WeakReference<TextView>) {
        if (previewFiles.isNullOrEmpty()) {
            previewFileView.get()?.setVisibleOrGone(false)
        } else {
            previewFileView.get()?.setVisibleOrGone(true)
            previewFileTitleTv.get()?.text = previewFiles[0].title
        }
    }
}
