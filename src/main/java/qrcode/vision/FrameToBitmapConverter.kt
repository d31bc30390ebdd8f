/*
 * Turns a camera frame held as NV21 bytes into a Bitmap. The bytes are wrapped in a YuvImage,
 * compressed to JPEG and decoded, then rotated by the metadata's rotation code. When the format
 * value is non-zero, the image is also mirrored. Any failure is logged and yields null instead of
 * throwing.
 */
package qrcode.vision

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.modules.entity.details.ilt.qrcodescanner.FrameMetadata
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object FrameToBitmapConverter {

    private fun rotateAndMirror(bitmap: Bitmap, rotation: Int, format: Int): Bitmap {
        val matrix = Matrix()
        // Rotation codes 1, 2 and 3 become 90, 180 and 270 degrees. Any other value, including 0,
        // leaves the frame unrotated.
        matrix.postRotate(
            when (rotation) {
                1 -> 90f
                2 -> 180f
                3 -> 270f
                else -> 0f
            }
        )
        // Format 0 keeps the rotated image as is, and every other format value is also flipped
        // horizontally after rotating. For example, rotation 1 with format 1 turns the frame 90
        // degrees and then mirrors it.
        return when (format) {
            0 -> {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            else -> {
                // Mirror horizontally
                matrix.postScale(-1f, 1f)
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        }
    }

    fun toBitmap(data: ByteBuffer, metadata: FrameMetadata): Bitmap? {
        // Rewinding resets the position to 0, so the copy starts at the beginning and takes every
        // byte up to the limit, even if the buffer was read before.
        data.rewind()
        val bytes = ByteArray(data.limit())
        data.get(bytes)
        try {
            val yuvImage = YuvImage(
                bytes,
                ImageFormat.NV21,
                metadata.width,
                metadata.height,
                null
            )
            val out = ByteArrayOutputStream()
            // The JPEG round trip at quality 80 out of 100 is how the NV21 data is decoded into a
            // Bitmap.
            yuvImage.compressToJpeg(
                Rect(0, 0, metadata.width, metadata.height),
                80,
                out
            )
            val bitmap =
                BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
            out.close()
            return rotateAndMirror(bitmap, metadata.rotation, metadata.format)
        } catch (e: Exception) {
            // Any exception is logged here and the caller gets null, including one raised when a
            // null decode result reaches rotateAndMirror.
            InstrumentInjector.log_e("VisionProcessorBase", "Error: " + e.message)
            return null
        }
    }
}
