package app.upload

import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import com.caltavik.android.beans.uploader.ConvertMediaRequestObj
import com.caltavik.android.beans.uploader.UploadedMediaResponse
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.uploader.aws2.UploadJobState
import t60.o_2
import t60.v_2

/**
 * Upload operations, each keyed by the Submission being uploaded. startUpload and startAwsUpload
 * both report progress as UploadJobState, and convertMedia yields an UploadedMediaResponse.
 */
interface UploadManager {
    fun getUploadStatus(submission: Submission): UploadStatus
    fun convertMedia(submission: Submission, request: ConvertMediaRequestObj): v_2<UploadedMediaResponse>
    fun cancelUpload(submission: Submission)
    fun retryUpload(submission: Submission)
    fun startUpload(submission: Submission, boolean: Boolean): o_2<UploadJobState>
    fun startAwsUpload(submission: Submission, request: AWSUploadRequestObj): o_2<UploadJobState>
}
