/*
 * Runs detection on camera frames one at a time and keeps only the newest waiting frame. process
 * stores each incoming buffer and metadata in pending slots, and starts work only when no frame is
 * being processed. processLatestFrame moves the pending pair into the processing slots and hands
 * it to detectFrame. detectFrame builds a vision image and a bitmap, then runDetection starts the
 * subclass's task. The success and failure callbacks both call processLatestFrame again, so the
 * chain keeps running while frames arrive. The two synchronized methods share the instance lock,
 * so the slot swaps never interleave with process.
 */
package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.graphics.Bitmap
import android.graphics.ImageFormat
import java.nio.ByteBuffer
import qrcode.vision.FrameProcessor
import qrcode.vision.FrameToBitmapConverter
import com.google.android.gms.tasks.Task

abstract class BaseFrameProcessor<T> : FrameProcessor {

    // To keep the latest images and its metadata.

    private var pendingBuffer: ByteBuffer? = null

    private var pendingMetadata: FrameMetadata? = null

    // To keep the images and metadata in process.

    private var processingBuffer: ByteBuffer? = null

    private var processingMetadata: FrameMetadata? = null


    @Throws(com.google.firebase.ml.common.FirebaseMLException::class)
    @Synchronized
    override fun process(
        buffer: ByteBuffer?, frameMetadata: FrameMetadata?,
        graphicOverlay: GraphicOverlay?
    ) {

        // A frame that is still pending gets overwritten and never detected. For example, if
        // frames B and C arrive while A is running, only C runs next.
        pendingBuffer = buffer
        pendingMetadata = frameMetadata
        // Only start a new detection when none is in progress.
        if (processingBuffer == null && processingMetadata == null) {
            processLatestFrame(graphicOverlay!!)
        }
    }


    private fun runDetection(bitmap: Bitmap?, image: com.google.firebase.ml.vision.common.FirebaseVisionImage, metadata: FrameMetadata,
                             graphicOverlay: GraphicOverlay) {

        val detectionTask = createDetectionTask(image)

        // The next waiting frame is started from the success and failure callbacks, so detections
        // run one after another.
        detectionTask.addOnSuccessListener { results ->
            onDetectionSuccess(bitmap, results, metadata, graphicOverlay)

            // Launch the next detection immediately and will be keeping running.
            processLatestFrame(graphicOverlay)
        }.addOnFailureListener { e ->
            onDetectionFailed(e)
            // The chain also advances after a failure, so one bad frame does not stop later
            // detections.
            processLatestFrame(graphicOverlay)
        }
    }


    private fun detectFrame(buffer: ByteBuffer, metadata: FrameMetadata,
                            overlay: GraphicOverlay) {

        // Describes the raw buffer to the vision API as NV21, using the frame's width, height and
        // rotation.
        val imageMetadata = com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder()
            .setFormat(ImageFormat.NV21)
            .setWidth(metadata.width)
            .setHeight(metadata.height)
            .setRotation(metadata.rotation)
            .build()

        // The bitmap comes from the same buffer and is passed through unchanged to
        // onDetectionSuccess.
        val bitmapImage = FrameToBitmapConverter.toBitmap(buffer, metadata)
        val image = com.google.firebase.ml.vision.common.FirebaseVisionImage.fromByteBuffer(buffer, imageMetadata)
        runDetection(bitmapImage, image, metadata, overlay)
    }


    @Synchronized
    private fun processLatestFrame(graphicOverlay: GraphicOverlay) {

        // When nothing is pending, this sets the processing slots back to null, so the next
        // process call starts detection directly.
        processingBuffer = pendingBuffer
        processingMetadata = pendingMetadata
        pendingBuffer = null
        pendingMetadata = null

        if (processingBuffer != null && processingMetadata != null) {
            detectFrame(processingBuffer!!, processingMetadata!!, graphicOverlay)
        }
    }


    /**
     * Supplies the asynchronous detection whose listeners drive the frame chain.
     */
    protected abstract fun createDetectionTask(image: com.google.firebase.ml.vision.common.FirebaseVisionImage): Task<T>


    /**
     * Receives the results together with the frame's bitmap, metadata and overlay.
     */
    protected abstract fun onDetectionSuccess(bitmap: Bitmap?, results: T,
                                              metadata: FrameMetadata, graphicOverlay: GraphicOverlay)


    protected abstract fun onDetectionFailed(e: Exception)

}
