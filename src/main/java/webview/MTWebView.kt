/*
 * Shows HTML in an Accompanist WebView whose height is capped at the initial minimum height, with
 * a loading placeholder until a height is measured. A layout listener records the capped height
 * and tells the caller whether content reached the cap. When htmlText changes or the composable
 * leaves, the last height goes back through updateMinHeight, and webViewMinHeight can then return
 * it as the lower bound.
 */
package webview

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import modifiers.loadingPlaceholder

@Composable
fun MTWebView(
    modifier: Modifier = Modifier,
    client: () -> AccompanistWebViewClient,
    htmlText: String,
    initialMinHeight: Dp,
    webViewMinHeight: () -> Dp?,
    updateMinHeight: (Dp) -> Unit,
    onHeightChange: (Boolean) -> Unit
) {
    // Remembered once, so later changes to initialMinHeight are ignored while this composable
    // stays in the composition.
    val minHeight = remember {
        initialMinHeight
    }
    val context = LocalDensity.current
    // Pixel form of the cap, compared against raw layout heights; 200.dp at density 2 gives 400.
    val minHeightInPx = with(context) { minHeight.toPx() }.toInt()
    val height = remember {
        mutableStateOf(0)
    }

    DisposableEffect(htmlText) {
        onDispose {
            // Nothing is reported when no height was measured.
            if(height.value != 0) {
                updateMinHeight(with(context) { height.value.toDp() })
            }
        }
    }

    Box(modifier = Modifier.animateContentSize()) {
        val state = rememberWebViewStateWithHTMLData(htmlText)

        val webMinHeight = webViewMinHeight()

        // The lower bound is the caller's stored height, or none; the upper bound is the cap.
        val combinedModifier = modifier.heightIn(
            min = webMinHeight ?: 0.dp,
            max = minHeight
        )

        // Built once so recompositions keep the same client.
        val webClient = remember { client() }

        WebView(
            state = state,
            modifier = combinedModifier,
            captureBackPresses = false,
            onCreated = { webView ->
                webView.configureWebView()

                // Caps the reported height at the initial minimum height
                webView.addOnLayoutChangeListener(LayoutChangeForwarder { changedLayoutHeight ->
                    var measuredHeight = changedLayoutHeight
                    // With a 400px cap, a 600px layout is stored as 400 and reports true, while
                    // 300px is kept and reports false.
                    if (changedLayoutHeight >= minHeightInPx) {
                        measuredHeight = minHeightInPx
                        onHeightChange(true)
                    } else {
                        onHeightChange(false)
                    }
                    height.value = measuredHeight
                })
            },
            client = webClient,
        )

        // Placeholder while the page loads and no height has been measured yet
        if (state.isLoading && height.value == 0) {
            // Falls back to a 100.dp minimum when the caller has no stored height.
            Box(
                modifier = modifier.heightIn(
                    min = webViewMinHeight() ?: 100.dp,
                    max = minHeight
                ).loadingPlaceholder(),
            )
        }
    }
}
