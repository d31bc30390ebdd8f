/*
 * Implements UploadDataSource on two DAOs: upload request rows go through uploadRequestDao and
 * media rows through contentDao. Each state change builds a new row from the UploadRequestObj and
 * inserts it. Reads return the DAOs' Rx types, and getUploadRequestResult is reduced to an Option.
 */
package upload.data

import com.caltavik.android.beans.uploader.AWSCredentialResponse
import com.caltavik.android.beans.uploader.ConvertMediaStatus
import com.caltavik.android.beans.uploader.UploadRequestObj
import com.caltavik.android.beans.uploader.UploadedMediaResponse
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.upload.UploadRequest
import com.caltavik.android.database.enums.UploadState

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import arrow.core.Option

import app.entity2.MediaDao
import app.entity2.UploadRequestDao

class LocalUploadDataSource(
    private val uploadRequestDao: UploadRequestDao,
    private val contentDao: MediaDao
) :
    UploadDataSource {
    override fun getAWSCredentials(entityId: String): Observable<AWSCredentialResponse> {
        TODO("not implemented")
    }

    override fun getUploadRequest(key: String): Single<UploadRequest> =
        uploadRequestDao.getUploadRequest(key)

    override fun deleteUploadRequest(key: String): Completable =
        uploadRequestDao.deleteUploadRequest(key)

    override fun convertMedia(uploadRequestObj: UploadRequestObj): Observable<UploadedMediaResponse> {
        TODO("not implemented")
    }

    override fun getMedia(id: String): Single<Media> = contentDao.observeMedia(id)


    /**
     * Maps a list of requests to its first element, so an empty list gives None and a list of
     * three gives Some of the first.
     */
    private object FirstRequestMapper :
        (List<UploadRequest>) -> Option<UploadRequest> {
        override fun invoke(requests: List<UploadRequest>): Option<UploadRequest> {
            return Option.fromNullable(requests.firstOrNull())
        }
    }

    override fun markUploadStarted(requestObj: UploadRequestObj) {
        // The row is built with true and UPLOAD_STARTED, while markUploadFailed builds the same
        // way with false and FAILED.
        val uploadRequest =
            requestObj.getUploadDBO(true, UploadState.UPLOAD_STARTED)
        uploadRequestDao.insertIds(uploadRequest)
    }

    override fun markUploadCompleted(requestObj: UploadRequestObj, media: Media) {
        // The media is upserted first, and the completed request is then built from media.id,
        // which ties the stored request to that media row.
        contentDao.upsertIds(media)
        val uploadRequest =
            requestObj.getCompletedUploadDBO(media.id)
        uploadRequestDao.insertIds(uploadRequest)
    }

    override fun markUploadFailed(requestObj: UploadRequestObj) {
        val uploadRequest =
            requestObj.getUploadDBO(false, UploadState.FAILED)
        uploadRequestDao.insertIds(uploadRequest)
    }

    override fun updateAwsUploadPath(requestObj: UploadRequestObj, s3Path: String) {
        // The s3Path is stored through the same insertIds call as the state changes, as a new row
        // built by getAWSUploadDBO.
        val uploadRequest = requestObj.getAWSUploadDBO(s3Path)
        uploadRequestDao.insertIds(uploadRequest)
    }

    override fun getUploadRequestResult(key: String): Observable<Option<UploadRequest>> {
        // Each list the DAO emits for key becomes one Option, which is None when that list is
        // empty.
        return uploadRequestDao.getUploadRequestsByEntity(key)
            .map(FirstRequestMapper)
    }


    override fun getConvertMediaStatus(id: String): Observable<ConvertMediaStatus> {
        TODO("not implemented")
    }
}
