package webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.dashboard4.DashboardDependencies
import com.google.accompanist.web.AccompanistWebViewClient
import com.caltavik.felix.widget.beans.dashboard.ComponentAction

/**
 * Intercepts every navigation and sends the URL as a ComponentAction on the dependencies' actions,
 * always returning true so the WebView never loads the page itself. A request without a URL sends
 * nothing.
 */
open class SduiWebViewClient(private val sduiModel: DashboardDependencies) : AccompanistWebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        request?.url?.toString()?.let { url ->
            sduiModel.actions.trySend(
                ComponentAction(
                    navigationUrl = url,
                )
            )
        }
        return true
    }
}
