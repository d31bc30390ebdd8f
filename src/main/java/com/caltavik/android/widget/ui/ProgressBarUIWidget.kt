/*
 * Draws a horizontal progress bar with a fixed progress value, a given fill color and a clip
 * shape, or draws nothing when hidden.
 */
package com.caltavik.android.widget.ui

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.widget2.WidgetRenderer
import app.dashboard4.DashboardDependencies

data class ProgressBarUIWidget(
    val isVisible: Boolean,
    val progress: Float,
    val shape: Shape,
    val color: Color,
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        scope: SpacerScope?,
    ) {
        if (isVisible) {
            // Progress is a fraction of the track, so 0.25 fills a quarter. The unfilled track is
            // always gray, and the clip shape trims both the track and its fill.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.clip(shape = shape),
                color = color,
                backgroundColor = Color.Gray,
            )
        }
    }
}
