package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.caltavik.felix.widget.beans.dashboard.ShowMoreConfig
import app.dashboard4.DashboardDependencies
import theme.parseColor
import app.widget2.WidgetRenderer

/**
 * Pill-shaped tappable container. Null config gives zero minimum height and zero padding, and the
 * caller's onClick also goes to content so inner elements can fire the same action.
 */
@Composable
private fun ListButton(
    dashboard: DashboardDependencies,
    config: ShowMoreConfig?,
    onClick: () -> Unit,
    content: @Composable BoxScope.(onClick: () -> Unit) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = config?.size?.height?.dp ?: 0.dp
            )
            .background(
                parseColor(config?.backgroundColor),
                RoundedCornerShape(50)
            )
            .padding(
                start = config?.padding?.left?.dp ?: 0.dp,
                top = config?.padding?.top?.dp ?: 0.dp,
                end = config?.padding?.right?.dp ?: 0.dp,
                bottom = config?.padding?.bottom?.dp ?: 0.dp
            )
            .clickable(
                interactionSource = dashboard.interactionSource,
                indication = null,
                onClick = remember(onClick) { { onClick() } }
            ),
        contentAlignment = Alignment.Center
    ) {
        content(onClick)
    }
}

@Composable
private fun ShowItemList(
    children: List<WidgetRenderer>,
    dashboard: DashboardDependencies,
    listEvenDivider: Boolean,
) {
    // With n children this draws n-1 dividers, for example 3 items get 2. An empty list draws
    // nothing.
    children.forEachIndexed { index, widgetRenderer ->
        widgetRenderer.renderCompose(dashboard)
        // Divider between items, none after the last one
        if (index != children.size - 1 && listEvenDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        dashboard.search.dimensions.dividerHeight
                    )
                    .background(
                        dashboard.search.colors.dividerColor
                    )
            )
        }
    }
}
