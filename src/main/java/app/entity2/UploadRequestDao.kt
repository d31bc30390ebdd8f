/*
 * Declares upload request storage over BaseDao: delete by id as a Completable, per-entity lists as
 * an Observable, one request as a Single.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.upload.UploadRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UploadRequestDao : BaseDao<UploadRequest> {
    fun deleteUploadRequest(id: String): Completable

    fun getUploadRequestsByEntity(entityId: String): Observable<List<UploadRequest>>

    fun getUploadRequest(id: String?): Single<UploadRequest>

}
