package coaching.upload

import android.content.Context
import app.result.unwrapOptional
import app.session.AppSessionStore
import app.upload3.AwsUploadRequestFactory
import app.upload3.UploadStatus
import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import com.caltavik.android.beans.uploader.UploadRequestPayload
import com.caltavik.android.database.enums.UploadState
import rb0.a_2
import t60.o_2
import upload.data.CompositeUploadDataSource
import v70.b_2

/**
 * Builds upload requests from the session's company URL and learner id, and reports progress as
 * pairs of request key and status.
 */
class UploadManager constructor(
    private var appContext: Context,
    private var userContext: AppSessionStore,
    private val uploaderRepository: CompositeUploadDataSource,
    private val uploadController: Uploader
) {
    private val progressSubject = b_2.l1<Pair<String, UploadStatus>>()

    private fun createRequestObj(requestKey: String, payload: UploadRequestPayload):
        AWSUploadRequestObj {
        return AwsUploadRequestFactory.instance.createUploadRequest(
            userContext.refreshCompanyUrl(),
            userContext.getLearnerId(),
            requestKey,
            payload
        )
    }

    fun getProgress(uploadRequestPayload: UploadRequestPayload):
        o_2<Pair<String, UploadStatus>> {
        // The request key is the current time in milliseconds, so two calls in the same
        // millisecond share one key.
        val awsUploadRequestObj =
            createRequestObj(System.currentTimeMillis().toString(), uploadRequestPayload)

        // Only FAILED and COMPLETED end the stream. Both remove the stored request, then emit one
        // status for this key. Other states fall back to progressSubject entries whose key
        // matches.
        return uploaderRepository.getUploadRequestResult(awsUploadRequestObj.key).unwrapOptional()
            .S { uploadRequest ->
                when (uploadRequest.state) {
                    UploadState.FAILED -> {
                        a_2.a("UPLOAD: Progress Failed job $uploadRequest")
                        a_2.a("uploaddoctesting: Deleting key: ${awsUploadRequestObj.key}")
                        uploaderRepository.deleteUploadRequest(awsUploadRequestObj.key).g()
                        o_2.A<Pair<String, UploadStatus>> {
                            it.d(
                                Pair(
                                    awsUploadRequestObj.key,
                                    UploadStatus.Failure("Request Failed for ${awsUploadRequestObj.key}")
                                )
                            )
                        }
                    }
                    UploadState.COMPLETED -> {
                        a_2.a("uploaddoctesting: Deleting key: ${awsUploadRequestObj.key}")
                        uploaderRepository.deleteUploadRequest(awsUploadRequestObj.key).g()
                        a_2.a("UPLOAD: Progress Completed job $uploadRequest")
                        // Throws NullPointerException if a completed request has no media id.
                        uploaderRepository.getMedia(uploadRequest.mediaId!!).I()
                            .S { media ->
                                o_2.A<Pair<String, UploadStatus>> {
                                    it.d(
                                        Pair(
                                            awsUploadRequestObj.key,
                                            UploadStatus.Success(media)
                                        )
                                    )
                                }
                            }
                    }
                    else -> {
                        (progressSubject.R { it.first == awsUploadRequestObj.key }).z0()
                    }
                }
            }
    }

    /**
     * Each call builds a new request with a fresh time-based key.
     */
    fun upload(uploadRequestPayload: UploadRequestPayload): o_2<Pair<String, UploadStatus>> {
        val awsUploadRequestObj =
            createRequestObj(System.currentTimeMillis().toString(), uploadRequestPayload)
        return uploadController.upload(awsUploadRequestObj)
    }
}
