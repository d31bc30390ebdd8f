package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dashboard4.DashboardDependencies
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import com.caltavik.felix.widget.beans.dashboard.ViewBorder
import ralvolor.parseColor
import ralvolor.toCornerRadius

/** Fixes each dimension that is given, in dp; a null one is left to the content. */
fun Modifier.size(width: Float?, height: Float?): Modifier =
    (width?.let { this.width(it.dp) } ?: this).let { m -> height?.let { m.height(it.dp) } ?: m }

fun Modifier.optionalSize(width: Float?, height: Float?): Modifier = size(width, height)

fun Modifier.layoutSize(width: Float?, height: Float?): Modifier = size(width, height)

/** Draws the border in its colour and width around its rounded corners; none without a width. */
fun Modifier.viewBorder(border: ViewBorder?): Modifier {
    val width = border?.width ?: return this
    return border(width.dp, border.color.parseColor(), border.cornerRadius.toCornerRadius())
}

/** A tap hands the action to the dashboard; without an action the view takes no taps. */
fun Modifier.componentAction(sduiModel: DashboardDependencies, action: ComponentAction?): Modifier =
    if (action == null) this else clickable { sduiModel.actions.trySend(action) }

fun Modifier.actionClickable(sduiModel: DashboardDependencies, action: ComponentAction?): Modifier =
    componentAction(sduiModel, action)

/** The press feedback comes from the clickable that componentAction sets, so nothing is added here. */
fun Modifier.withTouchFeedback(): Modifier = this

/** No style reaches a widget through this call, so the widget keeps the look its own modifiers give it. */
fun Modifier.widgetDecoration(): Modifier = this

fun Modifier.widgetStyle(): Modifier = widgetDecoration()

fun Modifier.applyStyle(): Modifier = widgetDecoration()

fun Modifier.applyWidgetStyle(): Modifier = widgetDecoration()

/** No loading state reaches this call, so the view is shown as it is. */
fun Modifier.placeholder(): Modifier = this

/** Fills the area of content that is still loading with a plain grey. */
fun Modifier.loadingPlaceholder(): Modifier = background(Color.LightGray)

/**
 * Width over height of a 16:9 frame across the screen, its height held between minHeight and
 * maxHeight (dp) where they are given.
 */
fun calculateAspectRatio(screenWidth: Dp, maxHeight: Float?, minHeight: Float?): Float {
    var height = screenWidth.value * 9f / 16f
    maxHeight?.let { height = height.coerceAtMost(it) }
    minHeight?.let { height = height.coerceAtLeast(it) }
    return if (height > 0f) screenWidth.value / height else 16f / 9f
}

/**
 * Sizes an image: enforce, or no loaded image yet, keeps the given width and height; otherwise a
 * given width or height (else the parent's, by contentScale) sets the other side by the image's ratio.
 */
fun Modifier.imageSize(width: Float?, height: Float?, contentScale: ContentScale, enforce: Boolean, aspectRatio: Float?): Modifier =
    when {
        enforce || aspectRatio == null || aspectRatio <= 0f || aspectRatio.isNaN() -> size(width, height)
        width != null -> width(width.dp).aspectRatio(aspectRatio)
        height != null -> height(height.dp).aspectRatio(aspectRatio, matchHeightConstraintsFirst = true)
        contentScale == ContentScale.FillHeight -> fillMaxHeight().aspectRatio(aspectRatio, matchHeightConstraintsFirst = true)
        else -> fillMaxWidth().aspectRatio(aspectRatio)
    }
