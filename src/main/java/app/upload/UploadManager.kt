/*
 * Contract for driving a submission's upload lifecycle; the start and processing methods return
 * RxJava Observables that emit job or submission states as they change, while conversion returns a
 * Single carrying the uploaded media response.
 */
package app.upload

import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import com.caltavik.android.beans.uploader.ConvertMediaRequestObj
import com.caltavik.android.beans.uploader.UploadedMediaResponse
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.uploader.aws2.UploadJobState
import io.reactivex.Observable
import io.reactivex.Single

interface UploadManager {
    /**
     * Synchronous lookup answering with one of the three UploadStatus values.
     */
    fun getUploadStatus(submission: Submission): UploadStatus
    fun convertMedia(submission: Submission, request: ConvertMediaRequestObj): Single<UploadedMediaResponse>
    fun cancelUpload(submission: Submission)
    fun retryUpload(submission: Submission)
    fun startUpload(submission: Submission, boolean: Boolean): Observable<UploadJobState>
    fun startAwsUpload(submission: Submission, request: AWSUploadRequestObj): Observable<UploadJobState>
    fun processMedia(submission: Submission): Observable<SubmissionState>
}
