/*
 * Shows embedded media inside a WebView: it fetches an EmbeddedContentVo, wires the WebView's
 * clients, and loads a URL taken from the content's web URL or from the src of an iframe in its
 * HTML. onViewReady starts the fetch. Assets come from the viewer view model and other types from
 * this view's own view model, and either result passes through loadEmbedContent or
 * loadEmbedContentFailed. The contentLoaded flag is shared by the page-finished subscription, the
 * error subscription and the retry button, so the score is published once per load. Every
 * subscription is added to the base class's disposable container.
 */
package com.caltavik.android.modules.content.media.embded

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.ModuleContentEvents
import app.databinding3.EmbeddedMediaPlayerBinding
import app.webview.ContentWebViewClient
import app.provider.ContentEventBus
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.media.embded.webview.VideoEnabledWebChromeClient
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.media.EmbeddedContentVo
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreR
import logging.Logger2
import app.util2.NetworkStatus
import org.jsoup.Jsoup
import app.content.view.WelbeTraContent
import app.reviewer.di.applySchedulers
import viewmodel2.FragmentViewModelFactory

@SuppressLint("ViewConstructor")
class EmbeddedContentPlayerView(
    fragment: Fragment,
    content: ContentObject,
    private val viewModelFactory: EmbeddedViewViewModel.EmbeddedViewModelFactory,
    emitter: ContentEventBus,
) : BaseView<EmbeddedViewViewModel, EmbeddedMediaPlayerBinding>(fragment, content, emitter) {

    /**
     * Stays null until the first visibility callback; onViewReady treats null like true and skips
     * loading only when this is explicitly false.
     */
    private var visible: Boolean? = null
    /**
     * Set on the first finished page or on any WebView error, and cleared by the retry button so a
     * reload can publish the score again.
     */
    private var contentLoaded: Boolean = false

    /**
     * The fragment-scoped viewModels delegate caches the instance, so repeated calls, such as from
     * the retry button, return the same view model while the fragment lives; missing fragment
     * arguments are replaced by an empty bundle.
     */
    override fun getViewModel(): EmbeddedViewViewModel = fragment.viewModels<EmbeddedViewViewModel> {
        FragmentViewModelFactory(
            viewModelFactory,
            fragment,
            fragment.arguments ?: Bundle.EMPTY,
        )
    }.value

    override fun getLayout(): Int = R.layout.embedded_media_player

    /**
     * Assigned in initializeWebView, so it is only readable once embedded content has loaded.
     */
    private lateinit var webChromeClient: VideoEnabledWebChromeClient

    override fun onBindingCreated() {}

    // Returns the src of the last iframe, or the input itself when there is no iframe
    private fun extractIframeSrc(src: String): String {
        val doc = Jsoup.parse(src)
        val elements = doc.getElementsByTag("iframe")

        var iframeSrc = src
        // Each iframe overwrites the previous value, so for iframes with src a and b the result is
        // b; an iframe without src yields an empty string, which loadWebContent treats as an
        // error.
        for (i in elements.indices) {
            val element = elements[i]
            iframeSrc = element.attr("src").toString()
        }

        return iframeSrc
    }

    private fun fetchEmbeddedContent(viewModel: EmbeddedViewViewModel) {
        // Assets are loaded through the viewer view model, so this view's own view model is asked
        // only for other content types.
        if (loadEmbedContentAsset()) {
            return
        }

        // A missing contentId is sent as an empty string and a missing type defaults to
        // LEARNING_OBJECT; the result goes to loadEmbedContent and any error to
        // loadEmbedContentFailed.
        disposable?.add(
            viewModel
                .loadContent(content.contentId ?: "", content.contentType ?: ContentObject.ContentType.LEARNING_OBJECT)
                .applySchedulers()
                .subscribe(::loadEmbedContent, ::loadEmbedContentFailed)
        )
    }

    private fun withHttpsScheme(src: String): String {
        return if (!src.startsWith("http") && src.startsWith("//")) {
            "https:$src"
        } else {
            src
        }
    }

    private fun initializeWebView(metaData: EmbeddedContentVo) {
        val nonVideoLayout = findViewById<View>(R.id.nonVideoLayout)
        val videoLayout = findViewById<ViewGroup>(R.id.videoLayout)
        // Inflated with no parent, so the loading view's root layout params are not resolved
        // against any container.
        val loadingView = LayoutInflater.from(context).inflate(R.layout.view_loading_video, null)

        binding.webView.also { webview ->
            webChromeClient =
                object :
                    VideoEnabledWebChromeClient(
                        nonVideoLayout,
                        videoLayout,
                        loadingView,
                        webview,
                    ) {
                    // Shows the error state when media playback fails
                    override fun onError(
                        mediaPlayer: MediaPlayer,
                        what: Int,
                        extra: Int,
                    ): Boolean {
                        showErrorState()
                        return super.onError(mediaPlayer, what, extra)
                    }

                    override fun onProgressChanged(view: WebView, progress: Int) {
                        // Page progress is not handled here
                    }
                }
            // Entering fullscreen ORs FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON into the activity
            // window's flags and dims the system UI; leaving clears both by ANDing with their
            // inverses, restores visible system UI and redraws this view. The attributes are
            // assigned back to the window so the changed flags take effect.
            webChromeClient.setOnToggledFullscreen(
                object : VideoEnabledWebChromeClient.ToggledFullscreenListener {
                    override fun onToggledFullscreen(fullscreen: Boolean) {
                        val activity = this@EmbeddedContentPlayerView.fragment.requireActivity()
                        if (fullscreen) {
                            val attrs = activity.window.attributes
                            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                            attrs.flags =
                                attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            activity.window.attributes = attrs
                            activity.window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        } else {
                            val attrs = activity.window.attributes
                            attrs.flags =
                                attrs.flags and
                                        WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                            attrs.flags =
                                attrs.flags and
                                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                            activity.window.attributes = attrs
                            activity.window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_VISIBLE
                            invalidate()
                        }
                    }
                }
            )

            // Together these send requests to open new windows to the chrome client, which is set
            // to open such popups in a Chrome tab.
            webview.settings.setSupportMultipleWindows(true)
            webChromeClient.setOpenPopupInChromeTab(true)
            webview.webChromeClient = webChromeClient
            val contentWebViewClient =
                ContentWebViewClient(webview, embeddedContentVo = metaData, progressBar = binding.contentProgress)
            // The error subscription also sets contentLoaded, so a finished-page event after an
            // error does not publish a score.
            disposable?.addAll(
                contentWebViewClient.pageFinishedSubject.subscribe {
                    // The score is sent on the first successful loading event; contentLoaded is
                    // then set so later loading events do not report again.
                    if (it && !contentLoaded) {
                        contentLoaded = true
                        updateScore()
                    }
                },
                contentWebViewClient.errorSubject.subscribe {
                    contentLoaded = true
                    showErrorState()
                }
            )

            // The WebView client is installed through the instrumentation injector rather than
            // assigned directly to the WebView.
            InstrumentInjector.setWebViewClient(webview, contentWebViewClient)
        }
    }

    /**
     * Returns true when it has taken over loading, which tells fetchEmbeddedContent to stop.
     */
    private fun loadEmbedContentAsset(): Boolean {
        if (content.contentType == ContentObject.ContentType.ASSET) {
            disposable?.add(
                viewerViewModel
                    .createEmbeddedSingle()
                    .subscribe(
                        {
                            loadEmbedContent(it)
                        },
                        {
                            loadEmbedContentFailed(it)
                        })
            )
            return true
        }
        return false
    }

    /**
     * Order matters: initializeWebView attaches the clients before loadMedia issues the first
     * loadUrl, so page-finished and error events from that load reach the subscriptions.
     */
    private fun loadEmbedContent(embeddedContentVo: EmbeddedContentVo) {
        trackContentFileAccess(embeddedContentVo.title)
        trackMediaEvent(embeddedContentVo)
        showContentLayout()
        publishContentState(embeddedContentVo)
        initializeWebView(embeddedContentVo)
        loadMedia(embeddedContentVo)
    }

    /**
     * Records a content close, shows the retry screen and logs the cause.
     */
    private fun loadEmbedContentFailed(t: Throwable) {
        trackContentClose()
        showErrorState()
        Logger2.error(t, "Unable to fetch Embedded content")
    }

    private fun trackMediaEvent(embeddedContentVo: EmbeddedContentVo) {
        // Only learning objects report a file view to analytics.
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider,
                embeddedContentVo,
                embeddedContentVo.title,
                embeddedContentVo.type.name
            )
        }
    }

    private fun publishContentState(embeddedContentVo: EmbeddedContentVo) {
        // Learning objects take title and scoring from the content cast to WelbeTraDetailVo, and
        // that cast throws if the object is another type; every other content type gets an empty,
        // unscored, fullscreen config.
        val config =
            when {
                content.contentType == ContentObject.ContentType.LEARNING_OBJECT ->
                    ContentViewConfig.fromMedia(content as WelbeTraDetailVo, embeddedContentVo)
                else -> ContentViewConfig(
                    title = "",
                    maxScore = "",
                    score = "",
                    showScore = false, isFullScreen = true,
                )
            }
        viewerViewModel.getContentEvents().accept(ContentEvent.Config2(config))
    }

    private fun showContentLayout() {
        stopViewModel()
        binding.webView.visibility = View.VISIBLE
        binding.videoLayout.visibility = View.VISIBLE
        // Hides any retry screen left by an earlier failure.
        binding.retryScreen.container.visibility = View.GONE
    }

    private fun loadWebContent(embeddedContentVo: EmbeddedContentVo) {
        // Nothing loads when both htmlsrc and webUrl are empty, and a non-empty webUrl wins over
        // htmlsrc.
        if (
            !(TextUtils.isEmpty(embeddedContentVo.htmlsrc) && TextUtils.isEmpty(embeddedContentVo.webUrl))
        ) {
            var embedUrl: String
            if (TextUtils.isEmpty(embeddedContentVo.webUrl).not()) {
                if (
                    !URLUtil.isHttpUrl(embeddedContentVo.webUrl) &&
                    !URLUtil.isHttpsUrl(embeddedContentVo.webUrl)
                ) {
                    embeddedContentVo.webUrl = "https:" + embeddedContentVo.webUrl
                }
                embedUrl = embeddedContentVo.webUrl!!
                binding.webView.loadUrl(embedUrl)
            } else {
                if (TextUtils.isEmpty(embeddedContentVo.htmlsrc).not()) {
                    // htmlsrc without "<iframe" loads nothing and leaves the view as it is.
                    if (embeddedContentVo.htmlsrc!!.contains("<iframe")) {
                        embedUrl = extractIframeSrc(embeddedContentVo.htmlsrc!!)
                        // The literal text "null" or an empty iframe attribute counts as no source
                        // and shows the error state.
                        if (embedUrl == "null" || embedUrl.isEmpty()) {
                            showErrorState()
                            return
                        }
                        Logger2.debug("Showing embedded content from -> $embedUrl")
                        embedUrl =
                            withHttpsScheme(embedUrl)
                                .replace("\\", "")
                                .replace("""^"|"$""".toRegex(), "")
                        binding.webView.loadUrl(embedUrl)
                    }
                } else {
                    Logger2.debug("Showing embedded content from -> ")
                    binding.webView.loadUrl("")
                }
            }
        }
    }

    private fun loadMedia(embeddedContentVo: EmbeddedContentVo) {
        // SWF goes to the unsupported-file screen; every other media type goes through
        // loadWebContent.
        if (embeddedContentVo.type == MediaType.SWF) {
            showUnsupportedFile()
        } else {
            loadWebContent(embeddedContentVo)
        }
    }

    /**
     * Hides the progress bar, WebView and video layout and shows the retry screen. Its icon and
     * text depend on network connectivity, and the unsupported flag replaces only the text. Each
     * call sets the retry listener again.
     */
    private fun showErrorState(
        isUnsupportedFile: Boolean = false
    ) {
        binding.contentProgress.visibility = View.GONE
        binding.webView.visibility = View.GONE
        binding.videoLayout.visibility = View.GONE
        binding.retryScreen.container.visibility = View.VISIBLE
        binding.retryScreen.retryProgress.visibility = View.GONE
        if (NetworkStatus.isConnected(context)) {
            binding.retryScreen.errorIcon.setImageResource(CoreR.drawable.ic_no_data_cloud)
            binding.retryScreen.errorText.text = resources.getString(CoreR.string.label_error_retry_screen)
        } else {
            binding.retryScreen.errorIcon.setImageResource(CoreR.drawable.ic_no_internet)
            binding.retryScreen.errorText.text = resources.getString(CoreR.string.error_no_internet)
        }

        if (isUnsupportedFile) {
            binding.retryScreen.errorText.text = context.getString(R.string.error_unsupported_file)
        }
        // Retry clears contentLoaded and fetches again through getViewModel rather than
        // viewerViewModel.
        binding.retryScreen.retryButton.setOnClickListener {
            binding.retryScreen.retryProgress.visibility = View.VISIBLE
            contentLoaded = false
            fetchEmbeddedContent(getViewModel())
        }
    }

    private fun showUnsupportedFile() {
        showErrorState(true)
    }

    /**
     * Publishes a WelbeTraContent only for learning objects, with 0L as its first argument, the
     * entity id, the content id (empty when null) and cacheable set from isScoringEnabled.
     */
    private fun updateScore() {
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            Logger2.debug("Content not is a learning object. Returning without update")
            viewerViewModel.publishUpdate(WelbeTraContent(0L,
                entityId = (content as WelbeTraDetailVo).entityId,
                welbeTraId = content.contentId ?: "",
                cacheable = content.isScoringEnabled()))
        }
    }

    /**
     * The visibility is stored for onViewReady, and becoming visible loads about:blank, replacing
     * whatever page the WebView showed.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        visible = visibility
        if (visibility) {
            binding.webView.loadUrl("about:blank")
        }
    }

    /**
     * Starts the embedded-content fetch, then subscribes to the content state and publishes a new
     * config for each vo it emits, logging success or the error.
     */
    override fun onViewReady() {
        visible?.let {
            if (it.not()) {
                return
            }
        }
        onDetachedFromWindow2()
        fetchEmbeddedContent(viewerViewModel)

        disposable?.addAll(
            viewerViewModel.loadContentState(
                content
            ).subscribe({
                publishContentState(it.vo)
                Logger2.debug("Update score successfully for embedded content ${content.contentId}")
            }, {
                Logger2.error(it, "Unable to update score for embedded content ${content.contentId} ")
            })
        )
    }

    override fun onResume() {
        binding.webView.onResume()
    }

    override fun onDestroy() {
        binding.webView.onPause()
    }

    /**
     * Resumes the WebView; onViewReady calls this before fetching content.
     */
    override fun onDetachedFromWindow2() {
        binding.webView.onResume()
    }
}
