/*
 * Renders an HTML string in a web view with a "show more" link beneath it that opens the same HTML
 * in a full-screen dialog. The web view's minimum height is read from sduiModel with
 * getComponent(key) and written back with setScale(key, ...). Whether the dialog is open is local
 * remembered state: the link sets it and dismissing the dialog clears it. Nothing is drawn while
 * isVisible is false.
 */
package com.caltavik.android.widget.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import app.dashboard4.DashboardDependencies
import app.widget.dialog.FullScreenWebDialog
import modifiers.widgetStyle
import app.widget2.WidgetRenderer
import app.widget.ShowMoreClickableText
import webview.SduiWebViewClient
import webview.MTWebView

data class CustomWebViewUIWidget(
    val isVisible:Boolean,
    val htmlText:String,
    val maxHeight : Dp,
    val padding: PaddingValues,
    val key: String
): WidgetRenderer {


    @Composable
    override fun Compose(sduiModel: DashboardDependencies, renderContext: SpacerScope?) {

        if (isVisible){

            // Remembered so that recomposition keeps the dialog open or closed; it starts false,
            // so the dialog is closed when the widget first appears.
            var isExpanded by remember { mutableStateOf(false) }
            Column {

                val webModifier = Modifier
                    .padding(padding)
                    .fillMaxWidth()
                    .widgetStyle()

                MTWebView(
                    modifier = webModifier,
                    client = { SduiWebViewClient(sduiModel) },
                    htmlText = htmlText,
                    initialMinHeight = maxHeight,
                    webViewMinHeight = { sduiModel.getComponent(key) },
                    updateMinHeight = { sduiModel.setScale(key,it.value)},
                    onHeightChange = {},
                )

                ShowMoreClickableText(onClick = { isExpanded = true })
            }

            // Full-screen view of the same HTML, opened by "show more"
            if (isExpanded) {
                // The dialog shows the same htmlText, and dismissing it resets isExpanded so the
                // dialog leaves the composition.
                FullScreenWebDialog(onDismissRequest = { isExpanded = false }, sduiModel = sduiModel, textToRender = htmlText)
            }
        }
    }
}
