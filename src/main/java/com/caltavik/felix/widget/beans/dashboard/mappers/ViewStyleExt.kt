/*
 * Sizes a 16:9 video or web frame to the width left after padding, clamped by the ViewStyle's size
 * limits.
 */
package com.caltavik.felix.widget.beans.dashboard.mappers

import com.caltavik.felix.widget.beans.dashboard.ViewStyle

const val WEBVIEW_MAXHEIGHT = 400f

fun ViewStyle.getHeightForVideoFrame(parentWidth: Float, horizontalPadding: Float): Float {
    var height = ((parentWidth - horizontalPadding) * (9f / 16f))
    val maxHeight = size?.maxHeight
    val minHeight = size?.minHeight
    // A positive maxHeight caps the height, and minHeight is checked only when maxHeight is null.
    // For example, width 360 with padding 40 gives 320*9/16 = 180.
    if (maxHeight != null) {
        if (maxHeight > 0 && height > maxHeight)
            height = maxHeight
    } else {
        if (minHeight != null) {
            if (minHeight > 0 && height < minHeight)
                height = minHeight
        }
    }
    return height
}

fun ViewStyle?.getMaxHeight() =
    this?.size?.maxHeight?.takeIf {
        // A missing or non-positive maxHeight falls back to 400.
        it > 0
    } ?: WEBVIEW_MAXHEIGHT

fun ViewStyle?.getUpdatedAspectRatio(parentWidth: Float, horizontalPadding: Float): Float {
    val width = parentWidth - horizontalPadding
    val height = this?.getHeightForVideoFrame(parentWidth, horizontalPadding)
    // A null style falls back to a 16:9 ratio.
    return if (height != null) width / height else 16 / 9f
}
