/*
 * Implements the network side of UploadDataSource. Each supported call builds an HTTPS address
 * from userContext.companyUrl and a fixed path, then returns the Observable from the matching
 * MediaUploadApi method without subscribing to it or transforming it. The host is read from the
 * session store on each call, so a change in companyUrl affects the next request.
 */
package upload.data

import com.caltavik.android.beans.uploader.AWSCredentialResponse
import com.caltavik.android.beans.uploader.ConvertMediaStatus
import com.caltavik.android.beans.uploader.UploadRequestObj
import com.caltavik.android.beans.uploader.UploadedMediaResponse
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.upload.UploadRequest

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import arrow.core.Option

import app.api.MediaUploadApi
import app.session.AppSessionStore

class RemoteUploadDataSource(
    private val uploadApi: MediaUploadApi,
    private val userContext: AppSessionStore
) :
    UploadDataSource {

    override fun getUploadRequest(key: String): Single<UploadRequest> {
        TODO("not implemented")
    }

    override fun deleteUploadRequest(key: String): Completable {
        TODO("not implemented")
    }

    override fun markUploadStarted(requestObj: UploadRequestObj) {
        TODO("not implemented")
    }

    override fun markUploadCompleted(requestObj: UploadRequestObj, media: Media) {
        TODO("not implemented")
    }

    override fun markUploadFailed(requestObj: UploadRequestObj) {
        TODO("not implemented")
    }

    override fun getAWSCredentials(entityId: String): Observable<AWSCredentialResponse> {
        // For entityId "42" the path after the host is mapi, v24, creds, 42, with the id inserted
        // as given and not encoded.
        val awsCredentialsUrl = "https://" + userContext.companyUrl + "/mapi/" +
                "v24/creds/$entityId"
        return uploadApi.getAwsCredentials(url = awsCredentialsUrl)
    }

    override fun updateAwsUploadPath(requestObj: UploadRequestObj, s3Path: String) {
        TODO("not implemented")
    }

    override fun getUploadRequestResult(key: String): Observable<Option<UploadRequest>> {
        TODO("not implemented")
    }

    override fun convertMedia(uploadRequestObj: UploadRequestObj): Observable<UploadedMediaResponse> {
        // The ${"entity"} template just inserts that literal, and the nested template inserts
        // entityId, so the id sits between the entity segment and media/convert.
        val url =
            "https://${userContext.companyUrl}/mapi/v24/${"entity"}/${"${uploadRequestObj.entityId}"}/media/convert"
        val uploadMediaResponse = uploadApi.convertMedia(
            url,
            uploadRequestObj.convertMediaRequestObject
        )

        // The body sent with the url above is the convertMediaRequestObject carried by the request
        // object.
        val responseObj = uploadApi.convertMedia(
            url,
            uploadRequestObj.convertMediaRequestObject
        )
        return responseObj
    }

    override fun getConvertMediaStatus(id: String): Observable<ConvertMediaStatus> {
        // Unlike convertMedia, this path uses getCname() as the segment after v24, then media/,
        // the id, and /status.
        val convertMediaStatusUrl = "https://" + userContext.companyUrl + "/mapi/" +
                "v24/${userContext.getCname()}/media/$id/status"
        // The caller gets the API Observable as it is, and handling errors and retries is left to
        // the caller.
        return uploadApi.getConvertMediaStatus(url = convertMediaStatusUrl)
    }
    override fun getMedia(id: String): Single<Media> {
        TODO("not implemented")
    }
}
