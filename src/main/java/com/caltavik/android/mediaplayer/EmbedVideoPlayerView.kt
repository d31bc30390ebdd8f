/*
 * Embeds a web video in a frame. The binding is inflated and attached at construction. playUrl
 * then works in a fixed order: it shows both layout containers, builds a chrome client over them,
 * installs it along with a web client bound to the URL, and only then loads the URL with a scheme
 * added if needed. Each call replaces the lateinit chrome client.
 */
package com.caltavik.android.mediaplayer

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.material.snackbar.Snackbar
import com.caltavik.android.modules.content.media.embded.webview.VideoEnabledWebChromeClient
import ralvolor.findActivity
import app.databinding3.EmbeddedMediaPlayerBinding
import app.webview.EmbedWebView

@SuppressLint("ViewConstructor")
class EmbedVideoPlayerView(mContext: Context) : FrameLayout(mContext) {
    /**
     * Initialised before the init block runs, so the root already exists when addView attaches it.
     */
    val binding: EmbeddedMediaPlayerBinding = EmbeddedMediaPlayerBinding.inflate(LayoutInflater.from(context))
    private lateinit var webChromeClient: VideoEnabledWebChromeClient

    init {
        addView(binding.root)
    }

    private fun initWebView(url: String) {
        val webView = binding.webView
        webChromeClient = VideoEnabledWebChromeClient(
            binding.nonVideoLayout,
            binding.videoLayout,
            LayoutInflater.from(context)
                .inflate(com.caltavik.content.R.layout.view_loading_video, null),
            webView
        ).apply {
            setOnToggledFullscreen(object : VideoEnabledWebChromeClient.ToggledFullscreenListener {
                // Every toggle, whether entering or leaving fullscreen, only shows a snackbar of
                // up to three lines with the not-supported text; nothing else changes.
                override fun onToggledFullscreen(isFullscreen: Boolean) {
                    context.findActivity()?.let {
                        val taskInfoString = it.resources.getString(com.caltavik.sdui.R.string.text_action_not_supported)
                        Snackbar.make(it.findViewById(android.R.id.content), taskInfoString, Snackbar.LENGTH_LONG).apply {
                            setTextMaxLines(3)
                            show()
                        }
                    }
                }
            })
            setOpenPopupInChromeTab(true)
        }

        // Lets pages request new windows, which WebView then routes to the chrome client's
        // onCreateWindow.
        webView.settings.setSupportMultipleWindows(true)
        webView.webChromeClient = webChromeClient

        InstrumentInjector.setWebViewClient(
            webView,
            EmbedWebView(
                webView,
                url,
                binding.contentProgress
            )
        )
    }

    private fun showVideoLayout() {
        binding.nonVideoLayout.visibility = View.VISIBLE
        binding.videoLayout.visibility = View.VISIBLE
    }

    private fun loadVideoUrl(webUrl: String) {
        val url = if (!URLUtil.isHttpUrl(webUrl) && !URLUtil.isHttpsUrl(webUrl))
            "https:$webUrl" else webUrl

        val webView = binding.webView
        InstrumentInjector.trackWebView(webView)
        webView.loadUrl(url)
    }

    fun playUrl(webUrl: String) {
        showVideoLayout()
        initWebView(webUrl)
        loadVideoUrl(webUrl)
    }
}
