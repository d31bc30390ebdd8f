/*
 * Builds storage upload requests for the current session and exposes their results as streams of
 * (key, UploadResult) pairs. Each request takes the refreshed company URL and learner id from the
 * session store, plus a key made from the current epoch milliseconds. upload hands the request
 * straight to the Uploader. getProgress looks up the stored request for that key and maps it by
 * state. FAILED deletes the record and emits an Error, and COMPLETED deletes it and emits a
 * Success carrying the loaded media. Any other state relays pairs from progressSubject that carry
 * the same key.
 */
package coaching.upload

import android.content.Context
import app.result.unwrapOptional
import app.session.AppSessionStore
import app.upload3.AwsUploadRequestFactory
import app.upload3.UploadResult
import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import com.caltavik.android.beans.uploader.UploadRequestPayload
import com.caltavik.android.database.enums.UploadState
import timber.log.Timber
import io.reactivex.Observable
import upload.data.CompositeUploadDataSource
import io.reactivex.subjects.PublishSubject

class UploadManager constructor(
    private var appContext: Context,
    private var userContext: AppSessionStore,
    private val uploaderRepository: CompositeUploadDataSource,
    private val uploadController: Uploader
) {
    /**
     * Shared by all getProgress callers; each caller sees only pairs whose first element equals
     * its own key.
     */
    private val progressSubject = PublishSubject.create<Pair<String, UploadResult>>()

    private fun createRequestObj(requestKey: String, payload: UploadRequestPayload):
        AWSUploadRequestObj {
        // The company URL is refreshed on every call, so each request picks up the session's
        // current value.
        return AwsUploadRequestFactory.createUploadRequest(
            userContext.refreshCompanyUrl(),
            userContext.getLearnerId(),
            requestKey,
            payload
        )
    }

    fun getProgress(uploadRequestPayload: UploadRequestPayload):
        Observable<Pair<String, UploadResult>> {
        // The key is the millisecond clock as a decimal string, so two calls within the same
        // millisecond produce the same key.
        val awsUploadRequestObj =
            createRequestObj(System.currentTimeMillis().toString(), uploadRequestPayload)

        return uploaderRepository.getUploadRequestResult(awsUploadRequestObj.key).unwrapOptional()
            .flatMap { uploadRequest ->
                when (uploadRequest.state) {
                    UploadState.FAILED -> {
                        Timber.d("UPLOAD: Progress Failed job $uploadRequest")
                        Timber.d("uploaddoctesting: Deleting key: ${awsUploadRequestObj.key}")
                        // blockingAwait blocks the calling thread until the delete finishes, so
                        // the record is gone before the Error pair is emitted.
                        uploaderRepository.deleteUploadRequest(awsUploadRequestObj.key).blockingAwait()
                        // Emits one Error pair and never calls onComplete.
                        Observable.create<Pair<String, UploadResult>> {
                            it.onNext(
                                Pair(
                                    awsUploadRequestObj.key,
                                    UploadResult.Error("Request Failed for ${awsUploadRequestObj.key}")
                                )
                            )
                        }
                    }
                    UploadState.COMPLETED -> {
                        Timber.d("uploaddoctesting: Deleting key: ${awsUploadRequestObj.key}")
                        uploaderRepository.deleteUploadRequest(awsUploadRequestObj.key).blockingAwait()
                        Timber.d("UPLOAD: Progress Completed job $uploadRequest")
                        // The !! throws NullPointerException if a COMPLETED record has no mediaId.
                        // Otherwise the media is loaded and wrapped in Success under the same key.
                        uploaderRepository.getMedia(uploadRequest.mediaId!!).toObservable()
                            .flatMap { media ->
                                Observable.create<Pair<String, UploadResult>> {
                                    it.onNext(
                                        Pair(
                                            awsUploadRequestObj.key,
                                            UploadResult.Success(media)
                                        )
                                    )
                                }
                            }
                    }
                    else -> {
                        (progressSubject.filter { it.first == awsUploadRequestObj.key }).share()
                    }
                }
            }
    }

    fun upload(uploadRequestPayload: UploadRequestPayload): Observable<Pair<String, UploadResult>> {
        val awsUploadRequestObj =
            createRequestObj(System.currentTimeMillis().toString(), uploadRequestPayload)
        // Builds a fresh request with its own time key and returns the Uploader's stream
        // unchanged.
        return uploadController.upload(awsUploadRequestObj)
    }
}
