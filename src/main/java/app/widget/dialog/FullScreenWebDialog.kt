/*
 * Shows a full-screen dialog with a top bar and a close button above a WebView that renders a
 * caller-supplied HTML fragment. The text is unescaped first, then wrapped in an html/body shell
 * and loaded as HTML data. Both the close icon and the dialog's own dismiss path call the same
 * onDismissRequest. The window's dim is cleared so content behind the dialog is not darkened.
 */
package app.widget.dialog

import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import app.dashboard4.DashboardDependencies
import webview.SduiWebViewClient

@Composable
fun FullScreenWebDialog(
    onDismissRequest: () -> Unit,
    sduiModel: DashboardDependencies,
    textToRender: String
) {
      // Works on literal escape sequences, not control characters: each backslash-n pair is
      // removed and each backslash-quote pair becomes a plain quote, so the input a\nsay \"hi\"
      // becomes asay "hi".
      val text = textToRender.replace("\\n","", ignoreCase = false).replace("\\\"", "\"", ignoreCase = false)
      // Tapping outside does not dismiss, so only the close icon or a back press ends the dialog.
      // Turning off the platform default width lets the Surface below really fill the screen.
      Dialog(
          onDismissRequest = onDismissRequest,
          properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
      ) {
            // Remove the dim behind the dialog's window
            val dialog = LocalView.current.parent as? DialogWindowProvider
            // The safe cast and null-safe calls make this a no-op when the view's parent is not a
            // dialog window provider.
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            Surface(
                modifier = Modifier.fillMaxSize(),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Top header bar with title and close icon
                    val webViewClient = remember { SduiWebViewClient(sduiModel) }
                    TopAppBar(
                        title = { Text("WebView") },
                        navigationIcon = {
                            IconButton(onClick = onDismissRequest) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = "Close",
                                    modifier = Modifier.padding(8.dp)
                                )
                            }
                        },
                        backgroundColor = Color.White,
                        contentColor = Color.Black,
                        elevation = 0.dp
                    )
                    // The text goes into the body unchanged, so any markup or script it holds is
                    // rendered and run with JavaScript enabled below.
                    val webViewState = rememberWebViewStateWithHTMLData("<html><body>$text</body></html>")
                    // The nested scroll interop connection lets the WebView's scrolling take part
                    // in Compose nested scrolling.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                            .nestedScroll(rememberNestedScrollInteropConnection())
                    ) {
                        // With captureBackPresses false, back is not used for WebView history and
                        // reaches the Dialog instead. The client is the single instance remembered
                        // without a key, so a later sduiModel is not picked up. onCreated settings
                        // apply once, when the WebView is built.
                        WebView(
                            state = webViewState,
                            captureBackPresses = false,
                            onCreated = { webView ->
                                webView.settings.javaScriptEnabled = true
                                webView.settings.domStorageEnabled = true
                                webView.isVerticalScrollBarEnabled = true
                                webView.isHorizontalScrollBarEnabled = true
                                webView.overScrollMode = android.view.View.OVER_SCROLL_NEVER
                            },
                            client = webViewClient
                        )
                    }
                }

            }
        }
}
