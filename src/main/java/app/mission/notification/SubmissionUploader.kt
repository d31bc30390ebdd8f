/*
 * Turns a CydaLiaData's media paths into stored Submission rows and a WorkManager chain that
 * uploads them one at a time. uploadSubmissions defers to uploadAndEmit, which creates the rows,
 * links their ids to the parent and chains one SingleUploadWorker request per pending row. The
 * chain runs under a unique name per SubmissionParent. The work names and tags built here let
 * callers find or cancel insight and submit uploads.
 */
package app.mission.notification

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.session.AppSessionStore
import app.upload.UploadManager
import app.upload2.SubmissionDataSource
import com.caltavik.android.database.entities.upload.isTransferIdAvailable
import app.util.LogUtils
import com.google.gson.Gson
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.modules.mission.submission.CydaLiaData
import com.caltavik.android.modules.mission.submission.SingleUploadWorker
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class SubmissionUploader {
    private val LOG_STACK_TYPE_SUBMISSION = "submission"

    /**
     * Must be injected before any method runs; reading one of these lateinit fields earlier
     * throws.
     */
    @Inject lateinit var submissionDataSource: SubmissionDataSource

    @Inject lateinit var missionRepository: AppSessionStore

    @Inject lateinit var uploadController: UploadManager

    /**
     * Builds a fresh row with a new random id, taking size and modification time from the file at
     * path. Transfer, progress, media and state fields come from the earlier record when one is
     * given; otherwise state is ADDED and the rest stay null.
     */
    private fun createSubmission(cydaLiaData: CydaLiaData, path: String, submission: Submission?): Submission {

        val message = "inserting submission for session no ${cydaLiaData.sessionNo}"

        LogUtils.logWithStack(LOG_STACK_TYPE_SUBMISSION, message)

        val file = File(path)
        return Submission(
                cydaLiaData.userId,
                cydaLiaData.entityId,
                cydaLiaData.entityVersion,
                cydaLiaData.sessionNo,
                cydaLiaData.draftId,
                cydaLiaData.submissionType,
                path,
                file.lastModified(),
                submission?.transferId,
                file.length(),
                submission?.uploadedBytes,
                submission?.mediaId,
                submission?.mediaType,
                submission?.mediaName,
                submission?.s3Path,
                submission?.state ?: SubmissionState.ADDED,
                UUID.randomUUID().toString())
    }

    /**
     * Stores the full id list for the parent, keyed by entity, version, session, draft and type.
     * The list includes rows that will not be uploaded again.
     */
    private fun registerSubmissions(submissionSubmissionData: CydaLiaData, allSubmissionId: List<String>) {
        submissionDataSource.updateSubmissions(
                submissionSubmissionData.entityId,
                submissionSubmissionData.entityVersion,
                submissionSubmissionData.sessionNo,
                submissionSubmissionData.draftId,
                submissionSubmissionData.submissionType,
                allSubmissionId)
    }

    /**
     * One unique chain per parent id. With APPEND_OR_REPLACE, a second call while that chain is
     * still pending adds its uploads after the pending ones; a failed or cancelled chain is replaced.
     */
    private fun uploadWorkName(submissionParent: SubmissionParent) = "${submissionParent.id}_submission_upload"

    @Suppress("UNCHECKED_CAST")
    private fun buildUploadWork(submission: Submission, path: String?, submissionSubmissionData: CydaLiaData, missionPageName: String?): OneTimeWorkRequest {
        val gson = Gson()
        // The whole CydaLiaData is passed to the worker as a JSON string under the key
        // cydaLiaData.
        val data = gson.toJson(submissionSubmissionData)
        return OneTimeWorkRequest.Builder(SingleUploadWorker::class.java)
                .setInputData(workDataOf(
                        "cydaLiaData" to data,
                        "mediaPath" to path,
                        "submissionId" to submission.id,
                        "missionPageName" to missionPageName))
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .apply {
                    // Insight uploads get two tags: the workTag of
                    // entityId-draftId-GENERATE_INSIGHT and insightsWorkName(entityId). Submit
                    // uploads get the workTag of the entity id, and other types get none. For
                    // entity e1 and draft d1, the first insight tag ends in
                    // _e1-d1-GENERATE_INSIGHT.
                    when (submissionSubmissionData.submissionType) {
                        SubmissionType.GENERATE_INSIGHT -> {
                            addTag(workTag(draftWorkName(submissionSubmissionData.entityId,
                                submissionSubmissionData.draftId,
                                submissionSubmissionData.submissionType)))
                            addTag(insightsWorkName(submissionSubmissionData.entityId))
                        }
                        SubmissionType.SUBMIT -> {
                            addTag(workTag(submissionSubmissionData.entityId))
                        }
                        else -> {}
                    }
                }
                .build()
    }

    private fun createSubmissions(cydaLiaData: CydaLiaData, paths: List<String>) =
            paths.map {
                val file = submissionDataSource.createSubmissionFromFile(it)
                // An earlier record is reused only when it already has a transfer id, so its
                // upload progress carries over; otherwise the new row starts from scratch.
                val submission = file.takeIf { file?.isTransferIdAvailable() == true }
                createSubmission(cydaLiaData, it, submission)
            }.also {
                // All new rows are inserted in one call before the list is returned.
                submissionDataSource.insertSubmissions(it)
            }

    private fun uploadAndEmit(cydaLiaData: CydaLiaData, paths: List<String>, context: Context, submissionParent: SubmissionParent, missionPageName: String?, emitter: ObservableEmitter<List<Submission>>) {
        val submissions = createSubmissions(cydaLiaData, paths)
        // A row is skipped only when it has a transfer id and its state counts as uploaded. For
        // three paths with one such row, two requests are chained.
        val submissionForUpload = submissions.filter { !it.isTransferIdAvailable() || !it.state.isUploaded() }
        registerSubmissions(cydaLiaData, submissions.map { it.id })
        submissionForUpload.firstOrNull()?.let {
            var worker = WorkManager.getInstance(context)
                    .beginUniqueWork(uploadWorkName(submissionParent), ExistingWorkPolicy.APPEND_OR_REPLACE,
                            buildUploadWork(it, it.fileLocalPath, cydaLiaData,missionPageName))
            // Index 0 already started the chain, so each later row is appended with then, and
            // uploads run one after another in path order.
            submissionForUpload.forEachIndexed { index, submission ->
                if (index > 0) {
                    worker = worker.then(buildUploadWork(submission, submission.fileLocalPath, cydaLiaData,missionPageName))
                }
            }
            // Rows are marked UPLOAD_IN_PROGRESS before the chain is enqueued.
            submissionDataSource.updateStateForIds(submissionForUpload.map { it.id }, SubmissionState.UPLOAD_IN_PROGRESS)
            worker.enqueue()

            emitter.onNext(submissions)
            return
        }
        // Reached only when nothing needs uploading; every created row is still emitted.
        emitter.onNext(submissions)
    }

    fun cancelPendingSubmissions(entityId: String) {
        // blockingFirst holds the calling thread until the first list of SUBMIT rows for the
        // entity arrives, then cancels each row.
        submissionDataSource.observeSubmissionsByEntity(entityId, SubmissionType.SUBMIT).blockingFirst().forEach {
            uploadController.cancelUpload(it)
        }
    }

    fun insightsWorkName(entityId: String) = "entity-generate-insights-${entityId}-${SubmissionType.GENERATE_INSIGHT.name}"

    fun draftWorkName(entityId: String, draftId: String, submissionType: SubmissionType) = "$entityId-$draftId-${submissionType.name}"

    fun workTag(uniqueId: String) = "missionSubmisisonWorkTag_$uniqueId"

    fun uploadSubmissions(
        cydaLiaData: CydaLiaData,
        context: Context,
        submissionParent: SubmissionParent, missionPageName: String?
    ): Observable<List<Submission>> = cydaLiaData.mediaPaths.let { paths ->
        if (paths.isEmpty()) {
            // With no paths, nothing is stored or enqueued and an empty list is emitted at once.
            Observable.just<List<Submission>>(ArrayList<Submission>())
        } else {
            // Observable.create runs this work on each subscription, so subscribing twice inserts
            // and enqueues twice.
            Observable.create<List<Submission>> { emitter ->
                uploadAndEmit(cydaLiaData, paths, context, submissionParent,missionPageName, emitter)
            }
        }
    }
}
