/*
 * Adapts a barcode detector to the frame processor: createDetectionTask starts detection on one
 * image, and the success and failure overrides forward the outcome to the single listener. stop
 * closes the detector.
 */
package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import timber.log.Timber
import java.io.IOException

/** Runs the barcode detector on the camera's frames and hands what it finds (or its failure) to the listener. */
class BarcodeProcessor(private val detector: FirebaseVisionBarcodeDetector) :
    BaseFrameProcessor<List<FirebaseVisionBarcode>>() {

    /** Receives the codes found in a frame, or the detector's failure. */
    interface Listener {
        fun onSuccess(
            bitmap: Bitmap?,
            barcodes: List<FirebaseVisionBarcode?>?,
            frameMetadata: FrameMetadata?,
            graphicOverlay: GraphicOverlay?,
        )

        fun onFailure(e: Exception)
    }

    /**
     * Null until set; results and failures that arrive before then are dropped, apart from the
     * failure log.
     */
    private var listener: Listener? = null

    fun setBarcodeResultListener(listener: Listener) {
        this.listener = listener
    }

    override fun stop() {
        try {
            // An IOException on close is only logged, so stop never throws it to the caller.
            detector.close()
        } catch (e: IOException) {
            Timber.e(e, "Exception thrown while trying to close the barcode detector")
        }
    }

    override fun createDetectionTask(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> =
        detector.detectInImage(image)

    override fun onDetectionSuccess(
        bitmap: Bitmap?,
        results: List<FirebaseVisionBarcode>,
        metadata: FrameMetadata,
        graphicOverlay: GraphicOverlay,
    ) {
        // The barcode list is passed through as the detector returned it.
        listener?.onSuccess(bitmap, results, metadata, graphicOverlay)
    }

    override fun onDetectionFailed(e: Exception) {
        Timber.e(e, "Barcode detection failed")
        // The failure is logged first, so it is recorded even when no listener is set.
        listener?.onFailure(e)
    }
}
