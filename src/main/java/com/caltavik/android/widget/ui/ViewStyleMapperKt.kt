/*
 * Maps an optional view style to a Compose content scale, based on its scale mode and on whether a
 * scale wrapper is set.
 */
package com.caltavik.android.widget.ui

import androidx.compose.ui.layout.ContentScale
import com.caltavik.felix.widget.beans.dashboard.ViewScaleType
import com.caltavik.felix.widget.beans.dashboard.ViewStyle

/**
 * A null style or null scale mode falls to the else branch and gives FillWidth, as does any mode
 * other than the two listed.
 */
fun ViewStyle?.toContentScale(): ContentScale = when(this?.scaleMode) {
    ViewScaleType.ScaleToFill -> ContentScale.Fit
    ViewScaleType.ScaleToCrop -> {
        if (this?.viewScaleWrapper == null) {
            ContentScale.Crop
        } else {
            ContentScale.FillHeight
        }
    }
    else -> ContentScale.FillWidth
}
