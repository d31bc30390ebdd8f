/*
 * Scales, fades and desaturates ViewPager2 carousel pages by their offset from the centre.
 * transformPage works out a scale and an alpha from the offset and passes the alpha to
 * applyPageEffects. That method turns the alpha into one saturation level for the thumbnail, lock
 * and completion images, and uses the same level to show or hide the title and subtitle.
 */
package com.caltavik.android.modules.entity.details

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.harley_davidson.hdu.R
import com.caltavik.android.widgets.AlphaTextView
import kotlin.math.abs

class CarouselPageTransformer(context: Context) : ViewPager2.PageTransformer {
    private val minScale = 0.65f
    private val minAlpha = 0.3f
    private val widthPx = context.dpToPx(180f)

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 180dp at density 1.5
     * gives 270.5, stored as 270.
     */
    private fun Context.dpToPx(dp: Float): Int {
        val density = this.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Expects the page to hold the three image views; the title and subtitle are touched only when
     * titleView is found.
     */
    private fun applyPageEffects(page: View, alpha: Float) {
        val lockImage =
            page.findViewById<ImageView>(R.id.lockStateIndicatorImageView)
        val completionImage =
            page.findViewById<ImageView>(R.id.completionStateIndicatorImageView)
        val thumbImage =
            page.findViewById<ImageView>(R.id.thumbImageView)
        val titleView =
            page.findViewById<AlphaTextView>(R.id.titleTextView)
        val subTitleView =
            page.findViewById<AlphaTextView>(R.id.subtitleTextView)

        val imageMatrix = Matrix(thumbImage.matrix)
        imageMatrix.setScale(alpha, 0f, alpha, 0f)
        val matrix = ColorMatrix()
        // Maps alpha from the 0.65..1 range to a 0..1 saturation fraction
        var saturationFraction = ((alpha - 0.65f) / 0.35f)
        // Fractions below 0.1 snap to 0, so any alpha below about 0.685 gives a fully grey page
        // with hidden titles; alpha 0.8 gives about 0.43.
        if (saturationFraction < 0.1f) {
            saturationFraction = 0.0f
        }
        if (saturationFraction > 1.0f) {
            saturationFraction = 1.0f
        }
        if (titleView != null) {
            titleView.alpha = saturationFraction
            subTitleView.alpha = saturationFraction
            // Once saturation reaches 0, the titles are removed from layout, not just made
            // transparent.
            if (saturationFraction > 0.0) {
                titleView.visibility = View.VISIBLE
                subTitleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
                subTitleView.visibility = View.GONE
            }
        }


        matrix.setSaturation(saturationFraction)
        val filter = ColorMatrixColorFilter(matrix)
        thumbImage.colorFilter = filter
        lockImage.colorFilter = filter
        completionImage.colorFilter = filter
        page.elevation = 0f
    }

    override fun transformPage(page: View, position: Float) {
        when {
            // position is the page's offset from the centre:
            // 0 is centred, -1 and 1 are one full page to either side.
            position < -1 -> page.alpha = 0f
            // Example: position 0.2 gives scale 0.8 and alpha 0.8; position 0.5 gives scale 0.65
            // (the floor) and alpha 0.5, which turns into zero saturation.
            position <= 1 -> { // a page is visible
                // Scale the page down (between minScale and 1)
                page.scaleX = minScale.coerceAtLeast(1 - abs(position))
                page.scaleY = minScale.coerceAtLeast(1 - abs(position))
                val alpha = minAlpha.coerceAtLeast(1 - abs(position))
                // alpha going from minAlpha to 1
                page.alpha = alpha
                applyPageEffects(page, alpha)
            }
            else -> { // position > 1
                page.alpha = 0f
                applyPageEffects(page, 0f)
            }
        }
    }
}
