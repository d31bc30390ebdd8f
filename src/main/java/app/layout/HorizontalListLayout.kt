/*
 * Shows a horizontally scrolling, lazily composed row of child renderers with its own padding,
 * size, background and border, plus a fading edge on the trailing side. The row height is tracked
 * in saveable state that only ever grows. That height feeds the row's minimum height and the
 * fading edge's height, so both stay stable as items scroll in and out. Scroll position is saved,
 * or on first use taken from the dependencies' profile under this layout's key.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.caltavik.android.widget.ui.SpacerScope
import com.caltavik.felix.widget.beans.dashboard.ViewBorder
import app.dashboard4.DashboardDependencies
import modifiers.layoutSize
import modifiers.viewBorder
import widget.UIWidget
import app.widget2.WidgetRenderer

internal data class HorizontalListLayout(
    val padding: PaddingValues,
    val height: Float?,
    val width: Float?,
    val bgColor: Color,
    val bgShape: Shape,
    val border: ViewBorder?,
    val fadingEdgeBrush: Brush,
    val fadingEdgeWidth: Dp,
    val key: String,
    val children: List<WidgetRenderer>,
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        scope: SpacerScope?,
    ) {
        // Tallest item height seen so far, in px; the row never shrinks below it
        var measuredWidth by rememberSaveable { mutableStateOf(0) }

        BoxWithConstraints {
            val scrollState =
                rememberSaveable(saver = LazyListState.Saver) {
                    sduiModel.profile.findContentHandle(key)
                }
            val modifier =
                Modifier
                    .heightIn(min = with(LocalDensity.current) { measuredWidth.toDp() })
                    .padding(padding)
                    .layoutSize(width, height)
                    .background(bgColor, bgShape)
                    .viewBorder(border)
                    .onSizeChanged { it ->
                        if (it.height > measuredWidth) {
                            measuredWidth = it.height
                        }
                    }
            LazyRow(
                modifier = modifier,
                state = scrollState,
            ) {
                // The index is ignored; children go through renderCompose, so unlike the stack
                // layout no SpacerScope is passed to them.
                itemsIndexed(children) { _, child ->
                    child.renderCompose(sduiModel)
                }
            }
            // Fading edge over the trailing side while more items can be scrolled in
            if (scrollState.canScrollForward) {
                val fadingEdgeBase =
                    if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
                        // CenterEnd already moves to the left edge in RTL; rotating flips the
                        // brush so its gradient also mirrors.
                        Modifier.rotate(180.0f)
                    } else {
                        Modifier
                    }
                Box(
                    fadingEdgeBase
                        .background(fadingEdgeBrush)
                        .size(
                            fadingEdgeWidth,
                            with(LocalDensity.current) { measuredWidth.toDp() },
                        )
                        .align(Alignment.CenterEnd),
                )
            }
        }
    }

    /**
     * Hands this renderer and the dependencies to UIWidget rather than calling Compose directly.
     */
    @Composable
    override fun renderCompose(sduiModel: DashboardDependencies) {
        UIWidget(this, sduiModel)
    }
}
