/*
 * Wraps a bare embed URL in an embed-type media value. The shared content web view client then
 * drives page loading, the progress bar and errors for it.
 */
package app.webview

import android.widget.ProgressBar
import im.delight.android.webview.AdvancedWebView
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.content.media.EmbeddedContentVo

class EmbedWebView (
    webView: AdvancedWebView,
    webUrl: String,
    progressBar: ProgressBar
): ContentWebViewClient(webView, embeddedContentVo = EmbeddedContentVo("", MediaType.EMBED, "", 1L, 1, webUrl = webUrl), progressBar)
