/*
 * Uploads a file to an S3 bucket through TransferUtility and reports its states as an Observable
 * of AWSJobState. setCredentials must run before upload, since the bucket, keys and region are
 * read with !!. upload starts the transfer at once and stores its TransferObserver. The listener
 * that turns SDK states into AWSJobState values is attached only when the returned Observable is
 * subscribed. The TransferUtility and S3 client are built once, from the credentials present at
 * the first call, and reused afterwards.
 */
package upload

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.caltavik.android.beans.uploader.AWSCredentials
import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File

class S3Uploader(private val context: Context) {
    private var transferUtility: TransferUtility? = null
    /**
     * Holds the observer of the latest upload, which observeTransfer reads when a subscription
     * starts.
     */
    private lateinit var uploadTransferObserver: TransferObserver
    private var credentials: AWSCredentials? = null
    private var transferId: Long = -1
    private var s3Client: AmazonS3Client? = null

    fun setCredentials(credentials: AWSCredentials?) {
        this.credentials = credentials
    }

    fun upload(uploadReqObj: AWSUploadRequestObj): Observable<AWSJobState> {
        val transferUtility: TransferUtility = getTransferUtility()
        // The transfer begins here, when upload is called, not when the Observable is subscribed.
        this.uploadTransferObserver = transferUtility.upload(
            credentials!!.bucket,
            uploadReqObj.s3Path, File(uploadReqObj.filePath)
        )
        return Observable.create<AWSJobState> { e ->
            observeTransfer(uploadReqObj, e)
        }
    }

    private fun getTransferUtility(): TransferUtility {
        if (transferUtility == null) {
            val configuration = ClientConfiguration()
            // Socket timeout of 60000 ms, that is 60 seconds.
            configuration.setSocketTimeout(60000)
            val sessionCredentials = BasicSessionCredentials(credentials!!.accessKeyId,
                    credentials!!.secretAccessKey,
                    credentials!!.sessionToken)
            s3Client = AmazonS3Client(sessionCredentials, configuration)
            // Regions.fromName throws for an unknown region name, and a null region fails at !!.
            s3Client!!.setRegion(Region.getRegion(Regions.fromName(credentials!!.region!!)))
            transferUtility = TransferUtility(s3Client, context)
        }
        return transferUtility!!
    }

    private fun observeTransfer(uploadReqObj: AWSUploadRequestObj, e: ObservableEmitter<AWSJobState>) {
        val observer = uploadTransferObserver
        observer.setTransferListener(UploadTransferListener(e, uploadReqObj))
        // Disposing removes the listener but does not cancel the transfer itself.
        e.setCancellable { observer.cleanTransferListener() }
    }

    fun cancelTransfer(id: Int) {
        // Errors, including those from building TransferUtility without credentials, are logged
        // and swallowed.
        try {
            Timber.d("UPLOAD: Cancelled job for transfer $id")
            getTransferUtility().cancel(id)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private inner class UploadTransferListener(private val emitter: ObservableEmitter<AWSJobState>,
                                               private val uploadReqObj: AWSUploadRequestObj) : TransferListener {
        override fun onStateChanged(id: Int, state: TransferState) {
            // Both WAITING and IN_PROGRESS emit Started, so one transfer can emit Started several
            // times.
            if (state == TransferState.WAITING || state == TransferState.IN_PROGRESS) {
                Timber.d("UPLOAD: " + Thread.currentThread() + " STARTED " + id + " ")
                emitter.onNext(AWSJobState.Started(id))
            }
            // On loss of network the transfer is cancelled before NoNetwork is emitted.
            if (state == TransferState.WAITING_FOR_NETWORK || state == TransferState.PENDING_NETWORK_DISCONNECT) {
                Timber.d("UPLOAD: " + Thread.currentThread() + " NO NETWORK " + id + " ")
                cancelTransfer(id)
                emitter.onNext(AWSJobState.NoNetwork())
            }
            if (state == TransferState.COMPLETED) {
                Timber.d("UPLOAD: " + Thread.currentThread() + " COMPLETED " + id + " ")
                // Completed does not end the stream; onComplete is never called, so the stream
                // stays open after it.
                emitter.onNext(AWSJobState.Completed(uploadReqObj, uploadReqObj.s3Path))
            }
            if (state == TransferState.CANCELED) {
                Timber.d("UPLOAD: " + Thread.currentThread() + " CANCELLED " + id + " ")
                emitter.onNext(AWSJobState.Canceled())
            }
            if (state == TransferState.FAILED) {
                Timber.d("UPLOAD: " + Thread.currentThread() + " FAILED " + id + " ")
                emitter.onNext(AWSJobState.Failed())
            }
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            // Percent done, guarded against a zero total. For example, 512 of 2048 bytes gives 25.
            // The value is only logged.
            val progress = (if (bytesTotal == 0L) 0 else bytesCurrent * 100 / bytesTotal).toInt()
            Timber.d("${Thread.currentThread()} $id Uploaded: $progress")
        }

        override fun onError(id: Int, e: Exception) {
            Timber.e(e, "${Thread.currentThread()} : ERROR")
            // onError ends the stream, and later state events are dropped by the emitter.
            emitter.onError(e)
        }
    }
}
