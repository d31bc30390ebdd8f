/*
 * Serves every UploadDataSource call by forwarding it unchanged to one of two injected sources.
 * Credentials, media conversion and conversion status go to remoteDataSource. Upload request
 * records, media lookups and the mark and path updates go to localDataSource. No method touches
 * both sources, so combining a remote result with a local record is left to the caller.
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

/**
 * Nothing checks which argument is local and which is remote, so swapping the constructor
 * arguments swaps where each call goes.
 */
class CompositeUploadDataSource(
    private val localDataSource: UploadDataSource,
    private val remoteDataSource: UploadDataSource
) :
    UploadDataSource {
    override fun getAWSCredentials(entityId: String): Observable<AWSCredentialResponse> {
        return remoteDataSource.getAWSCredentials(entityId)
    }

    override fun getUploadRequest(key: String): Single<UploadRequest> {
        return localDataSource.getUploadRequest(key)
    }

    override fun deleteUploadRequest(key: String): Completable {
        return localDataSource.deleteUploadRequest(key)
    }

    override fun getMedia(id: String): Single<Media> {
        return localDataSource.getMedia(id)
    }

    override fun markUploadStarted(requestObj: UploadRequestObj) {
        return localDataSource.markUploadStarted(requestObj)
    }

    override fun markUploadCompleted(
        requestObj: UploadRequestObj,
        media: Media
    ) {
        return localDataSource.markUploadCompleted(requestObj, media)
    }

    override fun markUploadFailed(requestObj: UploadRequestObj) {
        return localDataSource.markUploadFailed(requestObj)
    }

    override fun getConvertMediaStatus(id: String): Observable<ConvertMediaStatus> {
        return remoteDataSource.getConvertMediaStatus(id)
    }

    override fun convertMedia(uploadRequestObj: UploadRequestObj): Observable<UploadedMediaResponse> {
        return remoteDataSource.convertMedia(uploadRequestObj)
    }

    override fun updateAwsUploadPath(requestObj: UploadRequestObj, s3Path: String) {
        localDataSource.updateAwsUploadPath(requestObj, s3Path)
    }

    /**
     * Reads the stored request for key from the local source as a stream of Option, with no remote
     * lookup.
     */
    override fun getUploadRequestResult(key: String): Observable<Option<UploadRequest>> =
        localDataSource.getUploadRequestResult(key)
}
