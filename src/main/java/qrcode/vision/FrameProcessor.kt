/*
 * Declares a frame consumer. process takes a frame buffer, its FrameMetadata and a GraphicOverlay,
 * all nullable, and may throw ProcessingException.
 */
package qrcode.vision

import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.FrameMetadata
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.GraphicOverlay
import processing.ProcessingException
import java.nio.ByteBuffer

interface FrameProcessor {
    fun stop()

    @Throws(ProcessingException::class)
    fun process(data: ByteBuffer?, metadata: FrameMetadata?, graphicOverlay: GraphicOverlay?)
}
