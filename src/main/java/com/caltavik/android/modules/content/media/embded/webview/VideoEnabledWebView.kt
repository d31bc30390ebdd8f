package com.caltavik.android.modules.content.media.embded.webview

import android.content.Context
import android.util.AttributeSet
import im.delight.android.webview.AdvancedWebView

/**
 * The web view of the embedded players. Its page's videos go fullscreen through a
 * VideoEnabledWebChromeClient.
 */
open class VideoEnabledWebView : AdvancedWebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
