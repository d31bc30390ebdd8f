/*
 * Renders plain text with the given padding, shared decoration and style, and cuts it to maxLines
 * with an ellipsis. It passes the optional action and the dashboard dependencies to
 * actionClickable, and draws nothing when isVisible is false.
 */
package com.caltavik.android.widget.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import app.dashboard4.DashboardDependencies
import modifiers.actionClickable
import modifiers.widgetDecoration
import app.widget2.WidgetRenderer

data class TextUIWidget(
    val isVisible: Boolean,
    val text: String,
    val padding: PaddingValues,
    val maxLines: Int,
    val textStyle: TextStyle,
    val action: ComponentAction?
) : WidgetRenderer {
    /**
     * parentScope is ignored, so the text never takes weight in a row or column.
     */
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        parentScope: SpacerScope?
    ) {
        // Padding comes first in the modifier chain, so the decoration and click area cover only
        // the text inside it.
        if (isVisible) {
            BasicText(
                text = AnnotatedString(text),
                modifier = Modifier.padding(padding).widgetDecoration()
                    .actionClickable(sduiModel, action),
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )
        }
    }
}
