/*
 * Draws a string as one text element with the given style and padding, or draws nothing when the
 * visibility flag is off.
 */
package com.caltavik.android.widget.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import modifiers.placeholder
import app.widget2.WidgetRenderer
import app.dashboard4.DashboardDependencies

data class IconFontUIWidget(
    val isVisible: Boolean,
    val text: String,
    val textStyle: TextStyle,
    val padding: PaddingValues,
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        scope: SpacerScope?,
    ) {
        if (isVisible) {
            // Padding comes before the placeholder modifier, so whatever the placeholder draws or
            // measures lies inside the padded area.
            BasicText(
                text = text,
                modifier = Modifier
                    .padding(padding)
                    .placeholder(),
                style = textStyle,
            )
        }
    }
}
