package app.coaching.review4

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.core.view.doOnPreDraw
import app.quaranex.widgets.InfoDescriptionWebviewBinding
import app.webview.ExternalLinkWebViewClient

/**
 * Factory for creating reusable HTML-based WebView bottom sheet fragments.
 */
object HtmlWebViewFactory {
    /**
     * Creates a bottom sheet fragment with a WebView displaying HTML content.
     *
     * @param context The context to inflate views with
     * @param titleRes String resource ID for the title
     * @param subtitleRes String resource ID for the subtitle
     * @param iconRes Optional icon resource ID
     * @param isCancelable Whether the bottom sheet is cancelable
     * @param showCloseButton Whether to show a close button
     * @param isScrollable Whether the bottom sheet is scrollable
     * @param description The HTML content to display in the WebView
     * @return A configured BaseFormBottomFragment with the WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        titleRes: Int,
        subtitleRes: Int,
        iconRes: Int? = null,
        isCancelable: Boolean = true,
        showCloseButton: Boolean = false,
        isScrollable: Boolean = true,
        description: String
    ): BaseFormBottomFragment {
        // Create the bottom sheet fragment
        val fragment = BaseFormBottomFragment.newInstance(
            titleRes,
            subtitleRes,
            iconRes,
            isCancelable,
            showCloseButton,
            null
        )

        // Inflate the WebView layout
        val binding = InfoDescriptionWebviewBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        // The WebView stays hidden until onPageFinished below reveals it and removes the progress
        // bar; if the page never finishes, the spinner stays.
        val webView = binding.webView
        val progressBar = binding.progressBar

        // Base64 keeps characters such as '#' and '%' in the HTML from being read as URL syntax by
        // loadData. Kotlin's toByteArray() uses UTF-8, so "<b>" gives three bytes, which encode to
        // "PGI+".
        val encodedDescription = Base64.encodeToString(
            description.toByteArray(),
            Base64.NO_PADDING
        )

        // Load the HTML content before the first draw
        webView.doOnPreDraw {
            // doOnPreDraw waits until the view is attached and laid out, then runs once. By then
            // the JavaScript setting and client below are already in place, because they are set
            // before this method returns.
            webView.loadData(
                encodedDescription,
                "text/html",
                "base64"
            )
        }

        // Enable JavaScript and reveal the WebView once the page has loaded
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : ExternalLinkWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The super call keeps the link handling that ExternalLinkWebViewClient provides.
                super.onPageFinished(view, url)
                webView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }
        // Set the web view content as the bottom sheet content
        fragment.setContent(binding.root)
        return fragment
    }

    /** The same bottom sheet with a [message], shown as HTML or, unless [isHtml], as plain text. */
    fun createWebView(
        context: Context,
        titleRes: Int,
        subtitleRes: Int,
        iconRes: Int? = null,
        isCancelable: Boolean = true,
        isHtml: Boolean,
        message: String
    ): BaseFormBottomFragment = createWebView(
        context, titleRes, subtitleRes, iconRes, isCancelable,
        description = if (isHtml) message else android.text.TextUtils.htmlEncode(message)
    )
}
