package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.IOException

/** Holds the camera preview of the QR scanner, under its graphic overlay, and starts and stops its camera source. */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var cameraSource: PlayerEvents? = null

    /** Starts [cameraSource]'s camera, whose frames the scanner draws its findings for on [overlay]. */
    @Throws(IOException::class)
    fun start(cameraSource: PlayerEvents?, overlay: GraphicOverlay?) {
        this.cameraSource = cameraSource
        cameraSource?.start()
    }

    /** Stops the camera; it can be started again. */
    fun stop() {
        cameraSource?.stop()
    }
}
