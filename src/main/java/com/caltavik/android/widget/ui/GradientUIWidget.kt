package com.caltavik.android.widget.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import app.dashboard4.DashboardDependencies
import app.widget2.WidgetRenderer

data class GradientUIWidget(
    val isVisible: Boolean,
    val brush:Brush,
    val height:Float?,
    val width:Float?,
):WidgetRenderer {

    @Composable
    override fun Compose(sduiModel: DashboardDependencies, renderContext: SpacerScope?) {
        if (isVisible) {
            // A horizontal flip reverses the gradient on the x axis only. It comes before background so
            // the brush is drawn flipped.
            val layoutDirection = LocalLayoutDirection.current
            val isRtl = layoutDirection == LayoutDirection.Rtl

            // Mirror the gradient for right-to-left layouts
            val gradientModifier = (if (isRtl) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier)
                .background(brush = brush)
                .withOptionalSize(width, height)

            // The Spacer has no content, so its size comes only from the modifier.
            Spacer(modifier = gradientModifier)
        }
    }
}
