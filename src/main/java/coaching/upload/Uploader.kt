/*
 * Uploading contract: emits the request key paired with each UploadResult.
 */
package coaching.upload

import app.upload3.UploadResult
import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import io.reactivex.Observable

interface Uploader {
    fun upload(uploadRequestObj: AWSUploadRequestObj): Observable<Pair<String, UploadResult>>
}
