/*
 * Declares the upload data contract shared by the local, remote and composite sources. The mark
 * and path methods return nothing, while lookups, deletion, conversion and credentials return Rx
 * types that the caller must subscribe to.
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

interface UploadDataSource {
    fun markUploadFailed(requestObj: UploadRequestObj)
    fun markUploadCompleted(requestObj: UploadRequestObj, media: Media)
    fun markUploadStarted(requestObj: UploadRequestObj)
    fun deleteUploadRequest(key: String): Completable
    fun getUploadRequest(key: String): Single<UploadRequest>
    /**
     * Emits an Option so that a missing request arrives as None rather than as an error or an
     * absent emission.
     */
    fun getUploadRequestResult(key: String): Observable<Option<UploadRequest>>
    fun updateAwsUploadPath(requestObj: UploadRequestObj, s3Path: String)
    fun convertMedia(uploadRequestObj: UploadRequestObj): Observable<UploadedMediaResponse>
    fun getConvertMediaStatus(id: String): Observable<ConvertMediaStatus>
    fun getMedia(id: String): Single<Media>
    fun getAWSCredentials(entityId: String): Observable<AWSCredentialResponse>
}
