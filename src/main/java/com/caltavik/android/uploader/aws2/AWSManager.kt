/*
 * Uploads files to S3 through the AWS transfer utility and turns each transfer's callbacks into a
 * stream of UploadJobState values. One TransferUtility and S3 client are built lazily from the
 * credentials property and reused until different credentials are assigned. Credentials must
 * therefore be set before any upload, resume, pause or state lookup. uploadDocument and resume
 * start or restart the transfer right away and return an Observable that attaches an
 * EmitterTransferListener on subscription. The listener maps states, progress and errors to
 * UploadJobState events, and on network loss it cancels the transfer through this same class.
 */
package com.caltavik.android.uploader.aws2

import android.content.Context
import androidx.annotation.Keep
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.retry.RetryPolicy
import com.amazonaws.services.s3.AmazonS3Client
import com.caltavik.android.beans.uploader.AWSCredentials
import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import logging.Logger2
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import app.upload3.isTransientError
import app.util.LogUtils
import app.util.LogUtils.logWithStack
import app.util.Percentages
import java.io.File

private const val UPLOAD_LOGTAG = "s_upload"

@Keep
class AWSManager(private val context: Context) {
    private var transferUtility: TransferUtility? = null
    private lateinit var uploadTransferObserver: TransferObserver
    var credentials: AWSCredentials? = null
        // Other credentials drop the cached client, so the next call builds one with them.
        set(value) { if (value != field) transferUtility = null; field = value }
    private var lastTimeCredentialStored: Long = -1
    private var s3Client: AmazonS3Client? = null

    /**
     * A new condition object is built on each read. It allows a retry only for transient errors,
     * and it logs every other exception before declining.
     */
    private val retryCondition: RetryPolicy.RetryCondition
        get() =
            RetryPolicy.RetryCondition { _, exception, retriesAttempted ->
                if(!exception.isTransientError())
                    Logger2.e(exception)
                LogUtils.logWithStack(UPLOAD_LOGTAG, "retriesAttempted: $retriesAttempted")
                exception.isTransientError()
            }
    /**
     * Allows up to 4 retries. The final false makes the SDK use this count instead of the client
     * configuration's retry setting.
     */
    private val retryPolicy: RetryPolicy
        get() = RetryPolicy(retryCondition, null, 4, false)

    /**
     * Built once and cached until other credentials are assigned. Credentials and region are read
     * only when it is built. Throws if credentials or its region is null at that point.
     */
    private fun getTransferUtility(): TransferUtility {
        if (transferUtility == null) {
            // create a client to pass to transfer utility
            val clientConfiguration = ClientConfiguration()
            // 60,000 ms socket timeout for every request made by this client.
            clientConfiguration.setSocketTimeout(60 * 1000)
            clientConfiguration.setRetryPolicy(retryPolicy)
            Logger2.log("Credentials is null : " + (credentials == null))
            Logger2.log("accesskeyId is null : " + (credentials?.accessKeyId == null))

            val awsCredentials =
                BasicSessionCredentials(
                    credentials!!.accessKeyId,
                    credentials!!.secretAccessKey,
                    credentials!!.sessionToken)
            s3Client = AmazonS3Client(awsCredentials, clientConfiguration)

            // Regions.fromName throws IllegalArgumentException for a name it does not recognise,
            // so an unknown region fails here as well as a null one.
            s3Client!!.setRegion(Region.getRegion(Regions.fromName(credentials!!.region!!)))
            transferUtility =
                TransferUtility.builder().context(context).s3Client(s3Client).build()
            logWithStack(UPLOAD_LOGTAG, "Created new transferUtility")
        } else {
            logWithStack(UPLOAD_LOGTAG, "Reusing transfer utility")
        }
        return transferUtility!!
    }

    /**
     * Any exception, including one from building the utility without credentials, is logged and
     * swallowed. Callers such as the listener's network-loss branch therefore never see it.
     */
    fun cancelTransfer(transferId: Int) {
        try {
            logWithStack(UPLOAD_LOGTAG, "$transferId : Upload Canceled")
            getTransferUtility().cancel(transferId)
        } catch (exception: Exception) {
            Logger2.e(exception)
        }
    }

    /**
     * Returns null when the utility knows no transfer with this id.
     */
    fun getTransfeState(transferId: Int) =
        getTransferUtility().getTransferById(transferId)?.state

    /**
     * True when no credentials are held, or when lastTimeCredentialStored plus 86,400,000 ms (24
     * h) is later than the current time.
     */
    fun isCredentialCallRequired(): Boolean {
        return credentials == null || lastTimeCredentialStored + 24 * 60 * 60 * 1000 > System.currentTimeMillis()
    }

    /**
     * Unlike cancelTransfer, this lets exceptions from building the utility reach the caller.
     */
    fun pause(transferId: Int) {
        getTransferUtility().pause(transferId)
    }

    /**
     * The transfer is resumed and its key read as soon as this is called, not on subscription.
     * Only the listener that reports that key in Completed waits for a subscriber.
     */
    fun resume(transferId: Int): Observable<UploadJobState> {
        logWithStack(UPLOAD_LOGTAG, "$transferId : Resume Upload")
        val serverFilePath = getTransferUtility().resume(transferId).key
        // None of the observables here call onComplete or onError. Subscribers must stop on a
        // state whose isDone is true.
        return Observable.create { emitter ->
            val transferObserver = getTransferUtility().getTransferById(transferId)
            transferObserver.setTransferListener(EmitterTransferListener(emitter, serverFilePath))
        }
    }

    /**
     * The upload itself starts during this call; only attaching the listener waits for
     * subscription.
     */
    fun uploadDocument(uploadReqObj: AWSUploadRequestObj): Observable<UploadJobState> {
        val transferObserver: TransferObserver
        try {
            val filePath = uploadReqObj.filePath
            logWithStack(UPLOAD_LOGTAG, "Starting Upload : $filePath ${credentials?.bucket}")
            val transferUtility = this.getTransferUtility()
            transferObserver =
                transferUtility.upload(credentials!!.bucket, uploadReqObj.s3Path, File(uploadReqObj.filePath))
            // The field follows whichever upload started most recently; the returned observable
            // listens to this upload's own observer.
            uploadTransferObserver = transferObserver
        } catch (exception: Exception) {
            // A failure while building the client or starting the upload, such as null
            // credentials, becomes a single Failed event with transferId -1, because no transfer
            // id exists yet.
            return Observable.create { emitter ->
                emitter.onNext(
                    UploadJobState.Failed(
                        -1))
            }
        }

        // Forward this transfer's state changes to the emitter
        return Observable.create { emitter ->
            transferObserver.setTransferListener(EmitterTransferListener(emitter, uploadReqObj.s3Path))
        }
    }

    /**
     * Bridges one transfer's callbacks to one emitter, and reports s3Path back in Completed.
     */
    private inner class EmitterTransferListener(
        private val emitter: ObservableEmitter<UploadJobState>,
        private val s3Path: String
    ) : TransferListener {

        override fun onStateChanged(transferId: Int, newState: TransferState) {
            // Network loss cancels the transfer rather than leaving it waiting in the SDK, then
            // emits WaitingForNetwork for the same id.
            if (newState == TransferState.WAITING_FOR_NETWORK ||
                newState == TransferState.PENDING_NETWORK_DISCONNECT) {
                LogUtils.logWithStack(UPLOAD_LOGTAG, "$transferId NO NETWORK")
                cancelTransfer(transferId)
                emitter.onNext(
                    UploadJobState.WaitingForNetwork(
                        transferId))
            }

            // States not tested here, such as IN_PROGRESS or PAUSED, emit nothing; progress
            // arrives through onProgressChanged instead.
            if (newState == TransferState.COMPLETED) {
                LogUtils.logWithStack(UPLOAD_LOGTAG, "$transferId COMPLETED")
                emitter.onNext(
                    UploadJobState.Completed(
                        transferId,
                        s3Path))
            }

            if (newState == TransferState.CANCELED) {
                LogUtils.logWithStack(UPLOAD_LOGTAG, "$transferId CANCELLED")
                emitter.onNext(UploadJobState.Canceled(transferId))
            }
            if (newState == TransferState.FAILED) {
                LogUtils.logWithStack(UPLOAD_LOGTAG, "$transferId FAILED")
                emitter.onNext(UploadJobState.Failed(transferId))
            }
        }

        override fun onProgressChanged(
            transferId: Int,
            bytesCurrent: Long,
            bytesTotal: Long
        ) {
            var processBytesCurrent = bytesCurrent
            // Clamp the progress when more bytes are reported than the total
            if (bytesCurrent > bytesTotal) {
                // Example: bytesTotal 1000 and bytesCurrent 1200 give 990, so the emitted event
                // and the logged percentage show 99% rather than more than 100%.
                processBytesCurrent = (bytesTotal * 0.99).toLong()
            }
            // The percentage is only logged. The Uploading event carries the clamped byte counts.
            val percentage =
                Percentages.percentInt(
                    processBytesCurrent,
                    bytesTotal)
            logWithStack(
                UPLOAD_LOGTAG,
                "$transferId : bytesTotal: $bytesTotal processBytesCurrent: $processBytesCurrent percentage: $percentage bytesCurrent : $bytesCurrent")
            emitter.onNext(
                UploadJobState.Uploading(
                    transferId,
                    processBytesCurrent,
                    bytesTotal))
        }

        override fun onError(
            transferId: Int,
            e: java.lang.Exception
        ) {
            // There is no distinction for different types of errors
            Logger2.tag(UPLOAD_LOGTAG).error(e, "$transferId : ERROR")
            emitter.onNext(UploadJobState.Failed(transferId))
        }
    }
}
