/*
 * Uploads a media file to S3, then waits for the server to convert it, and reports results keyed
 * by the request key. upload fetches credentials, reuses any stored jobId, marks the upload
 * started and follows the S3Uploader job states. A completed transfer stores the S3 path and hands
 * off to convertMedia, which starts conversion and polls its status. Outcomes are written back
 * through CompositeUploadDataSource as completed or failed and emitted as a Pair of the key and an
 * UploadResult.
 */
package coaching.upload

import android.annotation.SuppressLint
import android.content.Context
import app.reviewer.di.subscribeIoObserveIo
import app.upload3.UploadResult
import app.util.LogUtils
import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import com.caltavik.android.beans.uploader.UploadRequestObj
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.MediaStatus
import java.util.concurrent.TimeUnit
import logging.Logger2
import io.reactivex.Observable
import upload.S3Uploader
import upload.AWSJobState
import upload.data.CompositeUploadDataSource

internal class AwsUploader(
    private var context: Context,
    private val uploaderRepository: CompositeUploadDataSource,
    private val awsManager: S3Uploader
) : Uploader {

    /**
     * Starts conversion, then maps the polled status to a result. SUCCESS marks the upload
     * completed and emits the converted media; FAILED marks it failed and emits a generic error.
     * If the completed-marking throws, the upload is marked failed and an Error result is emitted
     * instead of an error signal.
     */
    private fun convertMedia(uploadRequestObj: AWSUploadRequestObj): Observable<Pair<String, UploadResult>> {
        return uploaderRepository
            .convertMedia(uploadRequestObj)
            .flatMap {
                pollMediaConversion(it.getMedia())
            }
            .flatMap {
                Observable.create<Pair<String, UploadResult>> { emitter ->
                    val media = it.second
                    try {
                        Logger2.d("${Thread.currentThread()} ${media.id} --> ${media.type}")
                        if (it.first == UploadStatus.SUCCESS) {
                            uploaderRepository.markUploadCompleted(uploadRequestObj, media)
                            emitter.onNext(
                                Pair(
                                    uploadRequestObj.key,
                                    UploadResult.Success(media)
                                )
                            )
                        } else {
                            uploaderRepository.markUploadFailed(uploadRequestObj)
                            emitter.onNext(
                                Pair(
                                    uploadRequestObj.key,
                                    UploadResult.Error("Some error occurred")
                                )
                            )
                        }
                    } catch (ex: Throwable) {
                        Logger2.i(ex, "${Thread.currentThread()} ${ex.message}")
                        uploaderRepository.markUploadFailed(uploadRequestObj)
                        emitter.onNext(
                            Pair(
                                uploadRequestObj.key,
                                UploadResult.Error("Some error occurred")
                            )
                        )
                    }
                }
            }
    }

    /**
     * throttleFirst passes the first status and drops any others that arrive within the following
     * 5 seconds. The three publishable or success statuses count as SUCCESS, and FAILED counts as
     * failure. Any other status calls this method again, which requests the status on a fresh
     * stream, so polling repeats until one of those statuses arrives.
     */
    private fun pollMediaConversion(media: Media): Observable<Pair<UploadStatus, Media>> {
        return uploaderRepository
            .getConvertMediaStatus(media.id).throttleFirst(5, TimeUnit.SECONDS)
            .flatMap {
                LogUtils.logWithStack("s_upload", "Upload File : ${media.id} ${it.status.name}")
                if (it.status == MediaStatus.PUBLISHABLE_PROCESSED_BUT_FULLCONVERT_FAILED ||
                    it.status == MediaStatus.SUCCESS ||
                    it.status == MediaStatus.PUBLISHABLE_PROCESSED
                ) {
                    Observable.just(
                        Pair(
                            UploadStatus.SUCCESS,
                            media
                        )
                    )
                } else if (it.status == MediaStatus.FAILED) {
                    Observable.just(Pair(UploadStatus.FAILED, media))
                } else {
                    pollMediaConversion(media)
                }
            }
    }

    private fun getUploadStatus(obj: AWSUploadRequestObj): Observable<AWSJobState> {
        return awsManager.upload(obj).subscribeIoObserveIo()
    }

    /**
     * Marks the request failed and emits its key with the given message. If marking throws, it
     * logs, marks the request failed again and emits the generic message instead.
     */
    private fun failUpload(
        obj: UploadRequestObj,
        message: String
    ): Observable<Pair<String, UploadResult>> {
        return Observable.create { emitter ->
            try {
                uploaderRepository.markUploadFailed(obj)
                emitter.onNext(Pair(obj.key, UploadResult.Error(message)))
            } catch (ex: Exception) {
                Logger2.i(ex, "${Thread.currentThread()} ${ex.message}")
                uploaderRepository.markUploadFailed(obj)
                emitter.onNext(Pair(obj.key, UploadResult.Error("Some error occurred")))
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun upload(uploadRequestObj: AWSUploadRequestObj): Observable<Pair<String, UploadResult>> {
        // The lambdas below capture this reference and set jobId and transferId on it as the
        // upload progresses.
        var awsUploadRequestObj = uploadRequestObj

   return  uploaderRepository
            .getAWSCredentials(awsUploadRequestObj.entityId)
            .flatMap { response ->
                awsManager.setCredentials(response.creds)
                // A missing or throwing lookup of a stored request is ignored, so the upload goes
                // on without a reused jobId. blockingGet runs on whatever thread delivers the
                // credentials.
                try {
                uploaderRepository.getUploadRequest(awsUploadRequestObj.key)
                    .blockingGet()?.let {
                        awsUploadRequestObj.jobId = it.jobId
                    }
                } catch (throwable: Exception) {
                    //Do nothing
                }
                uploaderRepository.markUploadStarted(awsUploadRequestObj)
                getUploadStatus(awsUploadRequestObj)
            }.filter {
                if (it is AWSJobState.Started) {
                    awsUploadRequestObj.transferId = (it).id
                    uploaderRepository.markUploadStarted(awsUploadRequestObj)
                }
                it !is AWSJobState.Started
            }.flatMap {
                when (it) {
                    is AWSJobState.NoNetwork -> {
                        failUpload(awsUploadRequestObj, "Cannot connect to Internet")
                    }
                    is AWSJobState.Canceled, is AWSJobState.Failed -> {
                        failUpload(awsUploadRequestObj, "Some error occurred")
                    }
                    is AWSJobState.Completed -> { // success file upload
                        // The S3 path is stored before conversion starts. It uses the request
                        // object carried by the Completed state rather than the local one.
                        uploaderRepository.updateAwsUploadPath(it.awsRequestObj, it.s3Path)
                        convertMedia(it.awsRequestObj)
                    }
                    else -> {
                        failUpload(awsUploadRequestObj, "Some error occurred")
                    }
                }
            }
    }
}
