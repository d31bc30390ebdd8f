package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.Surface
import android.view.WindowManager
import qrcode.vision.FrameProcessor
import timber.log.Timber
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * The QR scanner's camera source: opens the device camera facing the side [setFacing] names, runs its preview and
 * hands each preview frame (NV21), with its size and rotation, to the frame processor set by
 * [setMachineLearningFrameProcessor], one frame at a time on a processing thread. A camera that fails to open or
 * to stream is reported to [failureListener].
 */
@Suppress("DEPRECATION")
class PlayerEvents(
    private val activity: Activity?,
    private val graphicOverlay: GraphicOverlay,
    private val failureListener: FailureListener,
) {

    /** Told when the camera can't be used. */
    fun interface FailureListener {
        fun onFailure(e: Exception)
    }

    private val processorLock = Any()
    private var camera: Camera? = null
    private var facing = CAMERA_FACING_BACK
    private var rotation = 0
    private var previewWidth = 0
    private var previewHeight = 0
    private var frameProcessor: FrameProcessor? = null
    private var processingExecutor: ExecutorService? = null

    // The camera draws its preview into this texture; the frames themselves come through the preview callback.
    private var previewTexture: SurfaceTexture? = null

    /** 0 for the camera on the back of the device, 1 for the one on its front. */
    @Synchronized
    fun setFacing(facing: Int) {
        require(facing == CAMERA_FACING_BACK || facing == CAMERA_FACING_FRONT) { "Invalid camera: $facing" }
        this.facing = facing
    }

    /** The processor that gets the frames from now on; null stops handing frames on. */
    fun setMachineLearningFrameProcessor(processor: FrameProcessor?) {
        synchronized(processorLock) {
            frameProcessor?.takeIf { it !== processor }?.stop()
            frameProcessor = processor
        }
    }

    /** Opens the camera and starts its preview; a started source stays as it is. */
    @Synchronized
    @Throws(IOException::class)
    fun start(): PlayerEvents {
        if (camera != null) return this
        val cameraId = cameraId() ?: throw IOException("No camera facing $facing")
        val opened = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            throw IOException("Could not open camera $cameraId", e)
        }
        try {
            val parameters = opened.parameters
            parameters.supportedPreviewSizes
                ?.minByOrNull { abs(it.width - REQUESTED_WIDTH) + abs(it.height - REQUESTED_HEIGHT) }
                ?.let { parameters.setPreviewSize(it.width, it.height) }
                ?: parameters.setPreviewSize(REQUESTED_WIDTH, REQUESTED_HEIGHT)
            parameters.previewFormat = ImageFormat.NV21
            opened.parameters = parameters
            previewWidth = parameters.previewSize?.width ?: REQUESTED_WIDTH
            previewHeight = parameters.previewSize?.height ?: REQUESTED_HEIGHT
            rotation = frameRotation(opened, cameraId)
            processingExecutor = Executors.newSingleThreadExecutor()
            opened.setPreviewCallbackWithBuffer { data, source -> onFrame(data, source) }
            // Two buffers: the camera fills one while the other is being processed.
            repeat(2) { opened.addCallbackBuffer(ByteArray(previewWidth * previewHeight * 3 / 2)) }
            previewTexture = SurfaceTexture(PREVIEW_TEXTURE_NAME)
            opened.setPreviewTexture(previewTexture)
            opened.startPreview()
        } catch (e: Exception) {
            opened.release()
            processingExecutor?.shutdownNow()
            processingExecutor = null
            throw IOException("Could not start camera $cameraId", e)
        }
        camera = opened
        return this
    }

    /** Stops the preview and closes the camera; the source can be started again. */
    @Synchronized
    fun stop() {
        processingExecutor?.shutdownNow()
        processingExecutor = null
        camera?.let {
            it.stopPreview()
            it.setPreviewCallbackWithBuffer(null)
            try {
                it.setPreviewTexture(null)
            } catch (e: Exception) {
                Timber.e(e, "Failed to clear camera preview")
            }
            it.release()
        }
        camera = null
        previewTexture?.release()
        previewTexture = null
    }

    /** Stops the camera and the frame processor for good. */
    fun release() {
        synchronized(processorLock) {
            stop()
            frameProcessor?.stop()
            frameProcessor = null
        }
    }

    private fun onFrame(data: ByteArray, source: Camera) {
        val executor = processingExecutor
        if (executor == null || executor.isShutdown) return
        val metadata = FrameMetadata.Builder()
            .setWidth(previewWidth)
            .setHeight(previewHeight)
            .setRotation(rotation)
            .setFormat(facing)
            .build()
        executor.execute {
            try {
                synchronized(processorLock) {
                    frameProcessor?.process(ByteBuffer.wrap(data), metadata, graphicOverlay)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to process the camera frame")
                failureListener.onFailure(e)
            } finally {
                // The buffer goes back to the camera for a later frame, while that camera is still open.
                synchronized(this@PlayerEvents) {
                    if (camera === source) source.addCallbackBuffer(data)
                }
            }
        }
    }

    private fun cameraId(): Int? {
        val info = Camera.CameraInfo()
        return (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == facing
        }
    }

    /** The frame's rotation in quarter turns (0 to 3), from the display's rotation and the camera's mounting. */
    private fun frameRotation(camera: Camera, cameraId: Int): Int {
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val degrees = when (windowManager?.defaultDisplay?.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val angle: Int
        val displayAngle: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360
            displayAngle = (360 - angle) % 360
        } else {
            angle = (info.orientation - degrees + 360) % 360
            displayAngle = angle
        }
        camera.setDisplayOrientation(displayAngle)
        return angle / 90
    }

    companion object {
        const val CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK
        const val CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT

        private const val REQUESTED_WIDTH = 640
        private const val REQUESTED_HEIGHT = 480
        private const val PREVIEW_TEXTURE_NAME = 100
    }
}
