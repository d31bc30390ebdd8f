package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.graphics.Bitmap
import android.graphics.ImageFormat
import java.nio.ByteBuffer
import qrcode.vision.FrameProcessor
import qrcode.vision.FrameToBitmapConverter
import com.google.android.gms.tasks.Task

/**
 * Keeps at most one frame waiting and one in detection; frames arriving meanwhile replace the
 * waiting one.
 */
abstract class BaseFrameProcessor<T> : FrameProcessor {

    // To keep the latest images and its metadata.

    private var pendingBuffer: ByteBuffer? = null

    private var pendingMetadata: FrameMetadata? = null

    // To keep the images and metadata in process.

    private var processingBuffer: ByteBuffer? = null

    private var processingMetadata: FrameMetadata? = null


    @Throws(sk.a_2::class)
    override fun process(
        buffer: ByteBuffer?, frameMetadata: FrameMetadata?,
        graphicOverlay: GraphicOverlay?
    ) {

        // Overwrites any frame still waiting, so only the newest frame since the last detection
        // gets analysed.
        pendingBuffer = buffer
        pendingMetadata = frameMetadata
        // Only start a new detection when none is in progress.
        if (processingBuffer == null && processingMetadata == null) {
            // Throws if graphicOverlay is null and no detection is running.
            processLatestFrame(graphicOverlay!!)
        }
    }


    private fun runDetection(bitmap: Bitmap, image: zk.a_2, metadata: FrameMetadata,
                             graphicOverlay: GraphicOverlay) {

        val detectionTask = createDetectionTask(image)

        // The next waiting frame is started from the success callback, so detections run one after
        // another.
        detectionTask.h { results ->
            onDetectionSuccess(bitmap, results, metadata, graphicOverlay)

            // Launch the next detection immediately and will be keeping running.
            processLatestFrame(graphicOverlay)
        }.f { e -> onDetectionFailed(e) }
    }


    private fun detectFrame(buffer: ByteBuffer, metadata: FrameMetadata,
                            overlay: GraphicOverlay) {

        // Detector image is always declared NV21; metadata.format is not used here.
        val imageMetadata = zk.b_2.a_2()
            .b(ImageFormat.NV21)
            .e(metadata.width)
            .c(metadata.height)
            .d(metadata.rotation)
            .a()

        val bitmapImage = FrameToBitmapConverter.toBitmap(buffer, metadata)
        val image = zk.a_2.a(buffer, imageMetadata)
        runDetection(bitmapImage, image, metadata, overlay)
    }


    /**
     * Moves the waiting frame into processing and clears it; with none waiting, processing becomes
     * null so process() starts the next one.
     */
    @Synchronized
    private fun processLatestFrame(graphicOverlay: GraphicOverlay) {

        processingBuffer = pendingBuffer
        processingMetadata = pendingMetadata
        pendingBuffer = null
        pendingMetadata = null

        if (processingBuffer != null && processingMetadata != null) {
            detectFrame(processingBuffer!!, processingMetadata!!, graphicOverlay)
        }
    }


    protected abstract fun createDetectionTask(image: zk.a_2): Task<T>


    protected abstract fun onDetectionSuccess(bitmap: Bitmap, results: T,
                                              metadata: FrameMetadata, graphicOverlay: GraphicOverlay)


    protected abstract fun onDetectionFailed(e: Exception)

}
