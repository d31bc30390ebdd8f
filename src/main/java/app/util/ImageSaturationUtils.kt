/*
 * Sets an ImageView's saturation by putting a ColorMatrix with that saturation on the view as its
 * color filter; 0 renders grayscale and 1 leaves colors unchanged.
 */
package app.util

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

object ImageSaturationUtils {
    private val helper = ImageSaturationHelper

    @JvmStatic
    fun setSaturation(view: ImageView, value: Float) {
        helper.applySaturation(view, value)
    }

    private object ImageSaturationHelper {
        fun applySaturation(imageView: ImageView, v: Float) {
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(v)
            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            imageView.colorFilter = colorFilter
        }
    }
}
