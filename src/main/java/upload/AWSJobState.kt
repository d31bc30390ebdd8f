/*
 * States emitted by an upload stream. Started carries the transfer id and Completed carries the
 * request and its s3Path. The other three hold no data and compare by identity, so match them with
 * an is check.
 */
package upload

import com.caltavik.android.beans.uploader.AWSUploadRequestObj

sealed class AWSJobState {
    class NoNetwork : AWSJobState()
    class Failed : AWSJobState()
    class Canceled : AWSJobState()
    data class Started(val id: Int) : AWSJobState() {
        override fun toString(): String {
            return "STARTED(id=$id)"
        }
    }
    data class Completed(val awsRequestObj: AWSUploadRequestObj, val s3Path: String) : AWSJobState() {
        override fun toString(): String {
            return "COMPLETED(awsRequestObj=$awsRequestObj, s3Path=$s3Path)"
        }
    }
}
