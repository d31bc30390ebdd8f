/*
 * Builds an AWS upload request from the caller's company URL, user id and random key, plus the
 * learner, entity, session and file fields of a payload.
 */
package app.upload3

import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import com.caltavik.android.beans.uploader.UploadRequestPayload

object AwsUploadRequestFactory {

    fun createUploadRequest(
        companyUrl:           String,
        userId:               String,
        randomKey:            String,
        uploadRequestPayload: UploadRequestPayload
    ): AWSUploadRequestObj {
        // The arguments are positional, so their order must match the AWSUploadRequestObj
        // constructor.
        return AWSUploadRequestObj(
            companyUrl,
            userId,
            uploadRequestPayload.learnerId,
            uploadRequestPayload.entityId,
            uploadRequestPayload.sessionNumber,
            uploadRequestPayload.filePath,
            randomKey
        )
    }
}
