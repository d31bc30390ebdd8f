/*
 * Uploads the supporting documents of saved reviewer form actions and then submits those actions;
 * if no documents are pending, it submits every saved action instead. felixBulkSubmissions is the
 * entry point, and it reads the pending forms on the IO dispatcher. When forms are pending, each
 * one is marked IN_PROGRESS and uploaded through uploadManager. Each upload that succeeds is
 * marked COMPLETED, its document is saved, and the actions for that form's reviewer, learner,
 * entity and session are submitted. When the pending list is empty, submitSavedActions submits
 * every saved action, clears the downloaded media of the ones that succeeded, and raises mission
 * and coaching failure notifications.
 */
package reviewer.submission

import android.content.Context
import app.coaching.form2.toMediaDto
import app.error.state.DeeplinkUrlBuilder
import app.result.mapToResult
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveIo
import app.review.offline.NotificationType
import app.review.offline.OfflineNotificationHelper
import app.util.LogUtils
import app.util.handleThrowable
import coaching.upload.UploadManager
import com.caltavik.android.beans.uploader.UploadRequestPayload
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormActionResult
import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.datasource.request.FormActionRequest
import com.caltavik.felix.models.ReviewerFormActionModel
import com.caltavik.felix.models.mission.MissionReviewerDetailsModel
import com.caltavik.review.R
import downloader.MTDownloader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import app.upload3.UploadResult
import java.util.concurrent.TimeUnit

class FormSubmissionHelper(
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val downloader: MTDownloader,
    uploadManagerImpl: UploadManager
) {
    /**
     * Shared by every path: it lists pending documents, records media state and submits saved
     * actions.
     */
    private val formActionModel: ReviewerFormActionModel = ReviewerFormActionModel()
    private val uploadManager = uploadManagerImpl
    private val mediaRepository = MediaRepository()
    private val missionReviewerDetailsModel: MissionReviewerDetailsModel =
        MissionReviewerDetailsModel()

    /**
     * Counts failed results whose entity is not a mission, and uses that count in the title. The
     * first such result feeds the notification content. For example, three failures of which two
     * are non-mission give a title built with 2, and no notification appears when none qualify.
     */
    private fun showCoachingFailureNotification(
        results: List<FormActionResult>,
        context: Context,
        deeplinkCreator: DeeplinkUrlBuilder
    ) {
        val noOfFailures = results.count { !it.entityType.isMission() && it.resultType == ResultType.FAILURE }
        val failedResult = results.firstOrNull { !it.entityType.isMission() && it.resultType == ResultType.FAILURE }
        if (failedResult != null && noOfFailures > 0) {
            val failureMessage =
                context.getString(R.string.notification_review_failed, noOfFailures)
            val buttonLabel = context.getString(R.string.go_to_coaching_sessions)
            OfflineNotificationHelper.apply {
                showNotification(
                    context,
                    createNotificationVo(
                        formActionResult = failedResult,
                        title = failureMessage,
                        notificationType = NotificationType.COACHING,
                        action = buttonLabel,
                    ),
                    deeplinkCreator
                )
            }
        }
    }

    /**
     * The mission counterpart of the coaching notification: it filters on isMission() instead of
     * its negation and uses the mission-reviews button label.
     */
    private fun showMissionFailureNotification(
        results: List<FormActionResult>,
        context: Context,
        deeplinkCreator: DeeplinkUrlBuilder,
    ) {
        val noOfFailures = results.count { it.entityType.isMission() && it.resultType == ResultType.FAILURE }
        val failedResult = results.firstOrNull { it.entityType.isMission() && it.resultType == ResultType.FAILURE }
        if (failedResult != null && noOfFailures > 0) {
            val failureMessage =
                context.getString(R.string.notification_review_failed, noOfFailures)
            val buttonLabel = context.getString(R.string.go_to_mission_reviews)
            OfflineNotificationHelper.apply {
                showNotification(
                    context,
                    createNotificationVo(
                        formActionResult = failedResult,
                        title = failureMessage,
                        notificationType = NotificationType.MISSION,
                        action = buttonLabel,
                    ),
                    deeplinkCreator
                )
            }
        }
    }

    /**
     * Does nothing more when submitSavedFormActions returns no data: no media cleanup and no
     * notification.
     */
    private suspend fun submitSavedActions(
        context: Context,
        deeplinkCreator: DeeplinkUrlBuilder,
        downloader: MTDownloader
    ) {
        val result = formActionModel.submitSavedFormActions()
        if(result.hasData) {
            val results = result.value as List<FormActionResult>
            val successResults = results.filter { it.resultType == ResultType.SUCCESS }
            // Only successful results are passed on, so media is looked up for deletion only for
            // actions that were accepted.
            val mediaToDelete = formActionModel.mediasToDelete(successResults)
            if (mediaToDelete.hasData) {
                (mediaToDelete.value as List<Media>).forEach { media: Media ->
                    if (media.downloadedUrlPath != null) {
                        // Removes the downloaded file through the downloader. The next line resets
                        // the stored URL and size for every listed media, including those without
                        // a path.
                        downloader.remove(media.downloadedUrlPath!!)
                    }
                    mediaRepository.updateDownloadedUrlAndSize(media.id, null, null)
                }
            }
            // Both notifications receive the full list and each filters it by entity type. One
            // batch can therefore raise a mission notification, a coaching notification, both or
            // neither.
            showMissionFailureNotification(results, context, deeplinkCreator)
            showCoachingFailureNotification(results, context, deeplinkCreator)
        }
    }

    private fun submitSubmissions(
        context: Context,
        deeplinkCreator: DeeplinkUrlBuilder,
        downloader: MTDownloader,
        scope: CoroutineScope
    ) {
        // The handler only logs the exception text at debug level and nothing is rethrown or
        // reported to the user.
        val handler = CoroutineExceptionHandler { _, exception ->
            LogUtils.logDebug("Submission Exception", exception.toString())
        }
        // Runs on the IO dispatcher, because submitSavedActions suspends on model and repository
        // work.
        scope.launch(context = Dispatchers.IO + handler) {
            submitSavedActions(context, deeplinkCreator, downloader)
        }
    }

    /**
     * Copies every field of the saved meta into the request but replaces the media state with the
     * given one. The eleventh positional argument is passed as null.
     */
    private fun updateFormAction(
        formMeta: ReviewerFormSubmissionMeta,
        mediaState: MediaState
    ): Result<Boolean> {
        val formActionRequest = FormActionRequest(
            formMeta.learnerId,
            formMeta.entityId,
            formMeta.sessionNo,
            formMeta.reviewerId,
            formMeta.entityVersion,
            formMeta.isDirty,
            formMeta.formAction,
            formMeta.isSubmissionDownloaded,
            formMeta.supportingDocUrl,
            mediaState,
            null,
            offlineReviewedOn = formMeta.offlineReviewedOn,
            offlineScore = formMeta.offlineScore,
            offlineMaxScore = formMeta.offlineMaxScore
        )
        return formActionModel.updateFormAction(formActionRequest)
    }

    /**
     * Entry point. Any work it triggers runs inside the caller's scope, so cancelling that scope
     * also stops the launched coroutines.
     */
    fun felixBulkSubmissions(context: Context, coroutineScope: CoroutineScope) {
        coroutineScope.launch(context = Dispatchers.IO) {
            // When this result carries no data, neither the upload path nor the plain submission
            // path runs.
            val formResult = formActionModel.pendingSupportingDocuments()
            if (formResult.hasData) {
                val forms = formResult.value as List<ReviewerFormSubmissionMeta>
                if (forms.isNotEmpty()) {
                    forms.toObservable().subscribeIoObserveIo()
                        .flatMap { form ->
                            val uploadRequestPayload = UploadRequestPayload(
                                form.learnerId,
                                form.entityId,
                                form.sessionNo,
                                form.supportingDocUrl
                            )
                            // Launched as its own coroutine, so the upload below starts without
                            // waiting for the IN_PROGRESS update to finish.
                            coroutineScope.launch {
                                updateFormAction(form, MediaState.IN_PROGRESS)
                            }
                            // Each upload emission, a pair of a string and an UploadResult, is
                            // paired with its form so later stages know which form it belongs to.
                            uploadManager.upload(uploadRequestPayload).flatMap {
                                Observable.just(Pair(it, form))
                            }
                        }
                        .mapToResult()
                        .groupBy { it.getOrNull()?.second }
                        .flatMap { it.throttleWithTimeout(500, TimeUnit.MILLISECONDS) }
                        .filter {
                            // Before this step, results are grouped by form and each group passes
                            // only an emission followed by 500 ms of silence. For example,
                            // progress updates 100 ms apart that end in Success let only the
                            // Success through. Only wrapped successes holding UploadResult.Success
                            // survive this filter.
                            it.isSuccess && it.value.first.second is UploadResult.Success
                        }
                        .map { uploadState ->
                            val form = uploadState.value.second as ReviewerFormSubmissionMeta
                            val uploadRequest = uploadState.value.first.second
                            val supportingDoc = (uploadRequest as UploadResult.Success).media
                            // Blocks the Rx IO thread so the COMPLETED state and the saved
                            // document path are both written before the state moves downstream to
                            // the subscriber.
                            runBlocking {
                                // update meta with completed
                                updateFormAction(form, MediaState.COMPLETED)
                                // update supporting doc path
                                missionReviewerDetailsModel.saveSupportingDocument(
                                    mediaDto = supportingDoc.toMediaDto(),
                                    learnerId = form.learnerId,
                                    entityId = form.entityId,
                                    sessionNo = form.sessionNo,
                                    reviewerId = form.reviewerId
                                )
                            }
                            // Passes the state on unchanged; this map stage exists only for its
                            // side effects.
                            uploadState
                        }.observeOnMain()
                        .subscribe({ uploadState: com.caltavik.android.core.beans.Result<Pair<Pair<String, UploadResult>, ReviewerFormSubmissionMeta>> ->
                            val form = uploadState.value.second as ReviewerFormSubmissionMeta
                            // Runs after the upload is recorded, and submits only the saved
                            // actions matching this form's reviewer, learner, entity and session.
                            coroutineScope.launch {
                                formActionModel.submitSavedFormActions(
                                    form.reviewerId,
                                    form.learnerId,
                                    form.entityId,
                                    form.sessionNo
                                )
                            }
                        }, { throwable: Throwable ->
                            handleThrowable(throwable)
                        })
                } else {
                    // Reached only when the pending list exists but is empty: every saved action
                    // is submitted, with cleanup and failure notifications.
                    submitSubmissions(context, deeplinkCreator, downloader, coroutineScope)
                }
            }
        }
    }
}
