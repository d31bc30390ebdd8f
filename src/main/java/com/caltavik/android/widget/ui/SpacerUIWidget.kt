package com.caltavik.android.widget.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dashboard4.DashboardDependencies
import modifiers.optionalSize
import modifiers.widgetDecoration
import app.widget2.WidgetRenderer

/*
Spacer widget: inside a column or row scope it takes the remaining space (weight 1),
otherwise it is a gap of the given width and height with an optional background color.
 */
data class SpacerUIWidget(
    val color: Color?,
    val width: Float?,
    val height: Float?
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        parentScope: SpacerScope?
    ) {
        var modifier: Modifier = Modifier
        when {
            parentScope?.columnScope != null -> {
                // weight is only reachable inside ColumnScope or RowScope, hence with(); width,
                // height and color are ignored here.
                Spacer(with(parentScope.columnScope) { modifier.weight(1f) })
            }

            // Checked only when there is no column scope.
            parentScope?.rowScope != null -> {
                Spacer(with(parentScope.rowScope) { modifier.weight(1f) })
            }

            else -> {
                modifier = modifier
                    .optionalSize(width, height)
                    .then(color?.let {
                        Modifier.background(it)
                    } ?: Modifier)
                // widgetDecoration is applied only in this branch, not to weighted spacers.
                Spacer(modifier.widgetDecoration())
            }
        }
    }
}
