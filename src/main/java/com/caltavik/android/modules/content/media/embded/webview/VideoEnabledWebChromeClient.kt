/*
 * Holds the page's fullscreen view and its callback between onShowCustomView and onHideCustomView,
 * and a playback error reaches the same hide path through onError. When popups are enabled,
 * opening one creates a detached web view whose first navigation is sent to a custom tab, after
 * which that web view is destroyed.
 */
package com.caltavik.android.modules.content.media.embded.webview

import android.media.MediaPlayer
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Moves a page's fullscreen video out of the page into videoLayout, hiding nonVideoLayout, and back
 * again; tells the listener each time. Popups the page opens go to a Chrome tab when asked.
 */
open class VideoEnabledWebChromeClient(
    private val nonVideoLayout: View,
    private val videoLayout: ViewGroup,
    private val loadingView: View? = null,
    private val webView: WebView? = null,
) : WebChromeClient(), MediaPlayer.OnErrorListener {

    interface ToggledFullscreenListener {
        fun onToggledFullscreen(fullscreen: Boolean)
    }

    /**
     * Only one listener is kept, and each call of the setter replaces the last.
     */
    private var listener: ToggledFullscreenListener? = null
    /**
     * False by default, so onCreateWindow declines every popup until this is turned on.
     */
    private var openPopupInChromeTab = false
    /**
     * Non-null only while a fullscreen view is shown; onHideCustomView returns early when it is
     * null, so a second hide does nothing.
     */
    private var videoView: View? = null
    private var videoCallback: CustomViewCallback? = null

    fun setOnToggledFullscreen(listener: ToggledFullscreenListener) {
        this.listener = listener
    }

    fun setOpenPopupInChromeTab(open: Boolean) {
        openPopupInChromeTab = open
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        videoView = view
        videoCallback = callback
        ((view as? FrameLayout)?.focusedChild as? VideoView)?.setOnErrorListener(this)
        // INVISIBLE rather than GONE keeps the page laid out at its size behind the video.
        nonVideoLayout.visibility = View.INVISIBLE
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
        listener?.onToggledFullscreen(true)
    }

    override fun onHideCustomView() {
        val view = videoView ?: return
        videoLayout.visibility = View.INVISIBLE
        videoLayout.removeView(view)
        nonVideoLayout.visibility = View.VISIBLE
        videoCallback?.onCustomViewHidden()
        videoView = null
        videoCallback = null
        listener?.onToggledFullscreen(false)
    }

    override fun getVideoLoadingProgressView(): View? {
        // The loading view is made visible on each request, and nothing here hides it again.
        loadingView?.visibility = View.VISIBLE
        return loadingView ?: super.getVideoLoadingProgressView()
    }

    /** The popup gets a bare web view whose first address is opened in a Chrome tab instead. */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        if (!openPopupInChromeTab) return false
        val popup = WebView(view.context)
        popup.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(popupView: WebView, request: WebResourceRequest): Boolean {
                openInChromeTab(popupView, request.url)
                return true
            }
        }
        (resultMsg.obj as WebView.WebViewTransport).webView = popup
        resultMsg.sendToTarget()
        return true
    }

    private fun openInChromeTab(popup: WebView, url: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(popup.context, url)
        // The popup is never attached to a layout, so it is destroyed once its address has gone to
        // the tab.
        popup.destroy()
    }

    /** A playback error leaves fullscreen; false lets the player report the error itself. */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        onHideCustomView()
        return false
    }
}
