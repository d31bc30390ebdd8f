/*
 * Renders an HTML fragment in a web view whose minimum height starts at maxHeight and is
 * afterwards read back through getComponent with this widget's key. When the web view reports a
 * height change, the boolean it passes decides whether a show-more link appears beneath it.
 * Tapping the link opens a full-screen dialog that renders the same HTML, and dismissing the
 * dialog clears that flag again.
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
import app.widget.ShowMoreClickableText
import app.dashboard4.DashboardDependencies
import app.widget.dialog.FullScreenWebDialog
import modifiers.widgetDecoration
import app.widget2.WidgetRenderer
import webview.SduiWebViewClient
import webview.MTWebView

data class RichTextUIWidget(
    val isVisible: Boolean,
    val htmlText: String,
    val maxHeight: Dp,
    val padding: PaddingValues,
    val key: String
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        parentScope: SpacerScope?
    ) {
        // When isVisible is false nothing is composed, so both remembered flags leave the
        // composition and start false again once the widget becomes visible.
        if (isVisible) {
            // Held outside the Column so the dialog is composed as a sibling of the column rather
            // than inside its layout.
            var showFullTextDialog by remember { mutableStateOf(false) }
            Column {
                // Set only by the web view's height callback.
                var isExpanded by remember { mutableStateOf(false) }
                // initialMinHeight takes maxHeight, and updateMinHeight stores the reported
                // height under this widget's key.
                MTWebView(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxWidth()
                        .widgetDecoration(),
                    client = { SduiWebViewClient(sduiModel) },
                    htmlText = htmlText,
                    initialMinHeight = maxHeight,
                    webViewMinHeight = { sduiModel.getComponent(key) },
                    updateMinHeight = { updatedHeight -> sduiModel.setScale(key, updatedHeight.value) },
                    onHeightChange = { newValue -> isExpanded = newValue }
                )
                if (isExpanded) {
                    ShowMoreClickableText {
                        showFullTextDialog = true
                    }
                }
            }
            if (showFullTextDialog) {
                // The first argument is the dismiss callback, and resetting the flag removes the
                // dialog on the next recomposition.
                FullScreenWebDialog(
                    { showFullTextDialog = false },
                    sduiModel = sduiModel,
                    textToRender = htmlText
                )
            }
        }
    }
}
