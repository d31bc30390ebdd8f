/*
 * Builds an AWS upload request for one media path of a CydaLiaData, with a fresh random transfer
 * id that is logged along with the path.
 */
package app.mission.notification

import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import com.caltavik.android.modules.mission.submission.CydaLiaData
import app.util.LogUtils
import java.util.UUID

class UploadRequestFactory {

  fun createUploadRequest(cydaLiaData: CydaLiaData, mediaPath: String, companyUrl: String): AWSUploadRequestObj {
    val transferId = generateTransferId()
    LogUtils.logWithStack("upload", "Generated Transfer ID For AWSUploadRequestObj : $transferId : $mediaPath")
    // userId fills two consecutive constructor arguments.
    return AWSUploadRequestObj(
        companyUrl,
        cydaLiaData.userId,
        cydaLiaData.userId,
        cydaLiaData.entityId,
        cydaLiaData.sessionNo,
        mediaPath,
        transferId
    )
  }

  fun generateTransferId(): String {
    // Each call returns a new random UUID, so repeated requests for the same path get different
    // ids.
    return UUID.randomUUID().toString()
  }
}
