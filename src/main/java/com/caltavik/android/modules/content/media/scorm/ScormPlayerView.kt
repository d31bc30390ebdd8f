/*
 * Plays a SCORM learning item in a WebView and sends its progress back to the view model. Once the
 * view is ready, the content is fetched. A disabled mobile mode shows a not-supported message.
 * Otherwise the WebView is set up, a JavaScript bridge named "Android" is added, and the package
 * is loaded either from a signed preview URL with an engine socket connection or through an
 * auto-posting HTML form. Events from the page bridge and messages from the engine listener become
 * content-state updates, completion calls or navigation. Errors lead to a retry screen that runs
 * the whole fetch again, and each visibility change drops subscriptions, blanks the page and
 * removes the engine listener.
 */
package com.caltavik.android.modules.content.media.scorm

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.database.enums.MobileScormMode
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.media.embded.ScormEvent
import com.caltavik.android.modules.content.media.embded.webview.VideoEnabledWebChromeClient
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.media.ScormContentVo
import com.caltavik.content.R
import app.databinding3.EmbeddedMediaPlayerBinding
import app.provider.ContentEventBus
import app.reviewer.di.subscribeIoObserveMain
import app.util.CookieUtils
import app.util.LogUtils
import app.util2.NetworkStatus
import app.webview.ContentWebViewClient
import analytics.ModuleContentEvents
import viewmodel2.FragmentViewModelFactory
import logging.Logger
import org.json.JSONObject

/**
 * Content view for a SCORM item, built from a fragment, the item being shown, a factory for its
 * view model and an event bus. Several handlers cast content to WelbeTraDetailVo, so the item is
 * expected to be a learning object.
 */
@SuppressLint("ViewConstructor")
class ScormPlayerView(
    fragment: Fragment,
    content: ContentObject,
    private val viewModelFactory: ScormPlayerViewViewModel.ScormPlayerViewModelFactory,
    emitter: ContentEventBus
) : BaseView<ScormPlayerViewViewModel, EmbeddedMediaPlayerBinding>(fragment, content, emitter) {

    /**
     * Latest SCORM record for this item, set by a successful fetch and by the observeScormContent
     * stream. CmiUpdateEvent reads its cmi and scoreValue, and the page bridge receives it when
     * the WebView is set up.
     */
    private var scormContent: ScormContentVo? = null

    private var isDetached: Boolean = false
    private var hasArchive: Boolean = false
    private var isArchiveNone: Boolean = false
    /**
     * Becomes true when the retry screen is shown and goes back to false when retry is tapped.
     * While it is true, every finished page load shows the retry screen again, so a page that
     * keeps loading cannot hide the error.
     */
    private var isWebReady: Boolean = false

    /**
     * Assigned only in initializeWebView, which runs only when the mobile SCORM mode is not
     * DISABLED. Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var webChromeClient: VideoEnabledWebChromeClient

    /**
     * Resolves the view model scoped to the fragment through FragmentViewModelFactory, using
     * Bundle.EMPTY when the fragment has no arguments. Calling value returns the instance cached
     * for that fragment, so repeated calls here and in the retry handler share one view model and
     * one scormEvents stream.
     */
    override fun getViewModel(): ScormPlayerViewViewModel
        {
            val fragment = fragment
            return fragment.viewModels<ScormPlayerViewViewModel>(
                factoryProducer = {
                    FragmentViewModelFactory(
                        viewModelFactory,
                        fragment,
                        fragment.arguments
                            ?: Bundle.EMPTY
                    )
                }
            ).value
        }

    /**
     * Syncs the learning object only when the view becomes visible. The teardown after that runs
     * in both cases: subscriptions are disposed, the page is replaced with about:blank so its
     * scripts stop, and the engine listener is removed.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            val loVo = content as WelbeTraDetailVo
            getViewModel().syncWelbeTra(loVo.entityId, loVo.id)
        }
        disposable?.dispose()
        with(binding.webView) {
            loadUrl("about:blank")
            LogUtils.logWithStack(LOG_TAG, "blanked webview")
        }
        scormEngine.removeListener(scormMessageListener)
    }

    /**
     * Shared engine instance. The listener is attached in initScormEngine and removed on every
     * visibility change.
     */
    private var scormEngine: ScormEngine = ScormEngine.instance

    override fun getLayout() = R.layout.embedded_media_player

    override fun onResume() {
        binding.webView.onResume()
    }

    override fun onDestroy() {
        binding.webView.onPause()
    }

    override fun onDetachedFromWindow2() {
        binding.webView.onResume()
    }

    override fun onBindingCreated() {
        isDetached = false
    }

    /**
     * Resumes the WebView, starts the content fetch, then subscribes to bridge events and content
     * updates.
     */
    override fun onViewReady() {
        onDetachedFromWindow2()
        val scormPlayerViewModel: ScormPlayerViewViewModel = viewerViewModel
        fetchScormContent(viewerViewModel)
        // Both subscriptions are built only when disposable is non-null. The lambda parameter is
        // not used, so the two results are either both null or both non-null.
        val eventsDisposable = disposable?.let {
            // takeUntil passes the CompleteScormEvent on and then completes, so completion is
            // handled exactly once and no event after it reaches handleScormEvent.
            compositeDisposable -> scormPlayerViewModel.scormEvents
                    .takeUntil { scormEvent -> scormEvent is ScormEvent.CompleteScormEvent }
                    .subscribe({ scormEvent ->
                        handleScormEvent(scormEvent)
                    },
                    { e -> Logger.error(e) })
        }

        // distinctUntilChanged drops repeated equal pairs. The config is published from pair.vo
        // before scormContent is replaced, so the config never depends on the field's old value.
        val scormContentDisposable = disposable?.let {
            compositeDisposable ->
            scormPlayerViewModel.observeScormContent(content).distinctUntilChanged()
                    .subscribe(
                    { pair ->
                        publishContentConfig(pair.vo)
                        scormContent = pair.vo
                    },
                    { e -> Logger.error(e) })
        }

        if (eventsDisposable != null) {
            if (scormContentDisposable != null) {
                disposable?.addAll(eventsDisposable, scormContentDisposable)
            }
        }
    }

    /**
     * Every branch except exit casts content to WelbeTraDetailVo, so these events assume a
     * learning-object item.
     */
    private fun handleScormEvent(scormEvent: ScormEvent) {
        // ExitScormEvent moves the viewer to the next item. CompleteScormEvent marks the item
        // done. ScoreUpdateEvent sends the reported score and completion flag with no cmi.
        // CmiUpdateEvent resends the stored cmi and score. Any other event is ignored.
        when (scormEvent) {
            is ScormEvent.ExitScormEvent  -> {
                with(binding.webView) {
                    // This WebView is paused before moving to the next item so its page stops
                    // running in the background.
                    onPause()
                }
                viewerViewModel.getContentEvents().accept(ContentEvent.Next)
            }
            is ScormEvent.CompleteScormEvent -> {
                markCompleted(
                    content as WelbeTraDetailVo
                )
            }
            is ScormEvent.ScoreUpdateEvent  -> {
                publishScormUpdate(
                    content as WelbeTraDetailVo,
                    null,
                    scormEvent.score,
                    scormEvent.completed
                )
            }
            is ScormEvent.CmiUpdateEvent    -> {
                // Takes cmi and score from the stored record, not from the event. If no record has
                // arrived yet, this sends a null cmi, a score of 0 and completed false.
                publishScormUpdate(
                    content as WelbeTraDetailVo,
                    scormContent?.cmi,
                    scormContent?.scoreValue ?: 0,
                    false
                )
            }
            else -> {}
        }
    }

    /**
     * scormContent may still be null here if completion arrives before any record is stored; it is
     * passed on as it is.
     */
    private fun markCompleted(welbeTraDetailVo: WelbeTraDetailVo) {
        viewerViewModel.markCompleted(scormContent, welbeTraDetailVo)
    }

    private fun publishScormUpdate(
        welbeTraDetailVo: WelbeTraDetailVo,
        cmi: String?,
        score: Int,
        isCompleted: Boolean
    ) {
        // The fifth argument is null here. The socket listener passes the parsed learning-object
        // JSON in that position. Scoring-enabled always comes from the learning object.
        viewerViewModel.updateContentState(
            ScormContentUpdate(
                welbeTraDetailVo.entityId,
                welbeTraDetailVo.id,
                cmi,
                score,
                null,
                welbeTraDetailVo.isScoringEnabled(),
                isCompleted
            )
        )
    }

    /**
     * Shows the progress bar and loads the item, falling back to an empty id and LEARNING_OBJECT
     * when the content has none. The retry button calls this again, so each retry adds a fresh
     * subscription to disposable.
     */
    private fun fetchScormContent(scormPlayerViewViewModel: ScormPlayerViewViewModel) {
        LogUtils.logWithStack(LOG_TAG, "fetchScormContent called")
        with(binding) {
            contentProgress.visibility = View.VISIBLE
        }
        disposable?.add(
            scormPlayerViewViewModel.loadContent(content.contentId ?: "", content.contentType ?: ContentObject.ContentType.LEARNING_OBJECT)
                .subscribeIoObserveMain()
                .subscribe(
                    { contentVo: ScormContentVo ->
                        trackContentFileAccess(contentVo.title)
                        trackScormViewed(contentVo)
                        stopViewModel()
                        scormContent = contentVo
                        // DISABLED mode never touches the WebView. It publishes a full-screen
                        // config with no options or skipping and shows a message built with the
                        // user id.
                        if (scormContent?.mobileScormMode == MobileScormMode.DISABLED) {
                            with(binding) {
                                publishScoreConfig(scormContent!!)
                                scormUnsupportedTv.text =
                                    scormUnsupportedTv.context.getString(
                                        R.string.scorm_not_supported,
                                        scormPlayerViewViewModel.userId
                                    )
                                showScormNotSupported()
                            }
                        } else {
                            // Order matters: the config goes out first, then the WebView gets its
                            // clients and the "Android" bridge, and only then is a page loaded. A
                            // JavaScript interface is visible only to pages loaded after it is
                            // added.
                            with(binding) {
                                publishContentConfig(scormContent!!)
                                initializeWebView(contentVo)
                                loadContent(contentVo)
                            }
                        }
                    },
                    {
                        // A failed fetch is tracked as a content close and shows the retry screen,
                        // without setting isWebReady.
                        trackContentClose()
                        showErrorState()
                    }
                )
        )
    }

    /**
     * Hides the WebView, video layout, retry screen and progress bar and shows only emptyView,
     * which holds the not-supported text.
     */
    private fun showScormNotSupported() {
        with(binding) {
            webView.visibility = View.GONE
            videoLayout.visibility = View.GONE
            retryScreen.container.visibility = View.GONE
            contentProgress.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }

    }

    private fun publishScoreConfig(contentVo: ScormContentVo) {
        viewerViewModel.getContentEvents().accept(
            ContentEvent.Config2(
                ContentViewConfig.fromMedia(
                    content as WelbeTraDetailVo,
                    contentVo
                ).copy(
                    isFullScreen = true,
                    showMoreOptons = false,
                    canSkip = false
                )
            )
        )
    }

    /**
     * Builds the chrome client around the retry container, the WebView and a freshly inflated
     * loading layout. It is created again on each successful fetch.
     */
    private fun initializeWebView(contentVo: ScormContentVo) {
        val layoutInflater =
            LayoutInflater.from(context)
        val videoLayout =
            layoutInflater.inflate(R.layout.view_loading_video, null)
        webChromeClient = object : VideoEnabledWebChromeClient(
            binding.retryScreen.container,
            binding.webView,
            videoLayout,
            binding.webView
        ) {
            // Overridden with an empty body, so the base client's progress handling does not run
            // for this player.
            override fun onProgressChanged(view: WebView, progress: Int) {}
        }
        webChromeClient.setOnToggledFullscreen(object :
            VideoEnabledWebChromeClient.ToggledFullscreenListener {
            override fun onToggledFullscreen(fullscreen: Boolean) {
            }
        })
        // Enables multiple windows and sets the client to open pop-ups in a Chrome tab, so window
        // requests from the package go through the client instead of being ignored.
        binding.webView.settings.setSupportMultipleWindows(true)
        webChromeClient.setOpenPopupInChromeTab(true)
        binding.webView.webChromeClient = webChromeClient
        val webViewClient =
            ContentWebViewClient(
                binding.webView,
                contentVo,
                binding.contentProgress
            )
        binding.webView.webViewClient = webViewClient
        // Web errors show the retry screen. Link clicks go to handleUrlClick. A finished page
        // shows the retry screen only after an error has already set isWebReady.
        disposable?.addAll(
            webViewClient.errorSubject
                .subscribe { showRetryScreen() },
            webViewClient.urlSubject
                .subscribe { url: String ->
                    this.handleUrlClick(url)
                },
            webViewClient.pageFinishedSubject
                .subscribe {
                    if(isWebReady) {
                        showRetryScreen()
                    }
                }
        )
        // Exposes the current record, context and the view model's scormEvents to page scripts as
        // "Android". Calls from the page therefore arrive on the stream subscribed to in
        // onViewReady.
        binding.webView.addJavascriptInterface(
            ScormJavaScriptInterface(
                scormContent,
                context,
                viewerViewModel.scormEvents
            ),
            "Android"
        )
    }

    private fun showRetryScreen() {
        isWebReady = true
        showErrorState()
    }

    /**
     * Turns on JavaScript and DOM storage, which SCORM packages use for their runtime and state.
     * It also lets media autoplay without a tap and keeps scrollbars visible over the content.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        val settings = binding.webView.settings
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.isScrollbarFadingEnabled = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.builtInZoomControls = false
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * archiveType is compared case-insensitively here, so "none" and "NONE" both set
     * isArchiveNone. The page is shown and configured before loadScorm starts loading it.
     */
    private fun loadContent(contentVo: ScormContentVo) {
        hasArchive = contentVo.archiveType != null
        isArchiveNone =
            contentVo.archiveType != null && contentVo.archiveType.equals(
                "NONE",
                true
            )
        showVideoState()
        configureWebView()
        loadScorm(contentVo)
    }

    private fun showVideoState() {
        with(binding) {
            webView.visibility = View.VISIBLE
            videoLayout.visibility = View.VISIBLE
            retryScreen.container.visibility = View.GONE
            contentProgress.visibility = View.GONE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Engine content gets signed cookies and the preview URL. Other content may be published first
     * and is then loaded through an HTML form. Any exception on this path shows the retry screen.
     */
    private fun loadScorm(scormContentVo: ScormContentVo) {
        try {
            LogUtils.logWithStack(LOG_TAG, "loadScorm isScormEngine " + scormContentVo.isScormEngine)
            if (scormContentVo.isScormEngine) {
                initScormEngine(scormContentVo)
                // The Key-Pair-Id, Policy and Signature query parameters of the signed original
                // path are copied into CloudFront cookies for the content domain. Requests the
                // preview page makes for other files then carry the same signature.
                val uri = Uri.parse(scormContentVo.originalPath)
                LogUtils.logWithStack(LOG_TAG, "Scorm URL $uri")
                val cookieManager = CookieManager.getInstance()
                CookieUtils.setCookie(
                    cookieManager, "CloudFront-Key-Pair-Id",
                    uri.getQueryParameter("Key-Pair-Id"), ".content-host.example",
                    ".content-host.example", "/"
                )
                CookieUtils.setCookie(
                    cookieManager, "CloudFront-Policy",
                    uri.getQueryParameter("Policy"), ".content-host.example",
                    ".content-host.example", "/"
                )
                CookieUtils.setCookie(
                    cookieManager, "CloudFront-Signature",
                    uri.getQueryParameter("Signature"), ".content-host.example",
                    ".content-host.example", "/"
                )


                with(binding.webView) {
                    loadUrl("https:" + scormContentVo.previewUrl)
                }
            } else {
                // For ARCHIVE items, the record is published only when archiveType is exactly
                // "NONE" or is null or blank. Traced: null publishes, "NONE" publishes, and "none"
                // or "ZIP" do not, because this check is case-sensitive unlike the one in
                // loadContent.
                if (scormContentVo.type == MediaType.ARCHIVE) {
                    if (scormContentVo.archiveType != "NONE") {
                        if (scormContentVo.archiveType.isNullOrBlank()) {
                            viewerViewModel.publishScormContent(scormContentVo)
                        }
                    } else
                        viewerViewModel.publishScormContent(scormContentVo)
                }
                // Posted to the WebView's queue, so it runs after this method returns. Its
                // exceptions are not caught by the try here, which is why loadHtmlContent has its
                // own.
                binding.webView.post {
                    loadHtmlContent(scormContentVo)
                }
            }

        } catch (exception: Exception) {
            showErrorState()
            LogUtils.logException(LOG_TAG, exception)
        }
    }

    /**
     * Connects only for XAPI or AICC archives, ignoring case. Missing cname or userId throws at
     * the !! and is logged without connecting, while missing deviceId or accessToken becomes an
     * empty string.
     */
    private fun initScormEngine(scormContentVo: ScormContentVo) {
        try {
            val archiveType: String? = scormContentVo.archiveType
            if (!TextUtils.isEmpty(archiveType) && (archiveType!!.equals(
                    "XAPI",
                    true
                ) || archiveType.equals("AICC", true))
            ) {
                scormEngine.connect(
                    viewerViewModel.okHttpClient,
                    scormContentVo.cname!!,
                    scormContentVo.deviceId.orEmpty(),
                    scormContentVo.userId!!,
                    scormContentVo.accessToken.orEmpty(),
                    scormMessageListener
                )
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Handles socket messages from the engine and applies only those that match the shown learning
     * object.
     */
    private val scormMessageListener: ScormEngine.MessageListener =
        object : ScormEngine.MessageListener {
            override fun onMessage(jsonObject: JSONObject) {
                try {
                    Logger.debug("ScormJavaScriptInterface %s", "onMessage $jsonObject")
                    // Messages are dropped unless the content is a learning object. The entity id
                    // from the message must also equal the content's entityId, ignoring case; a
                    // missing key gives "" and so never matches.
                    if (content is WelbeTraDetailVo) {
                        if (!jsonObject.optString("entityId")
                                .equals((content as WelbeTraDetailVo).entityId, true)
                        ) {
                            Logger.warn("Update for different entity. Returning without update")
                            return
                        }
                        // A missing "updatedLo" or "userWelbeTraVo" throws a JSONException,
                        // which is caught below.
                        val loData =
                            JSONObject(jsonObject.getString("updatedLo"))
                        val userWelbeTraVo =
                            loData.getJSONObject("userWelbeTraVo")
                        // The second check compares the nested playableObjectId with the content's
                        // id, ignoring case, so updates for another object in the same entity are
                        // skipped.
                        if (!userWelbeTraVo.getString(
                                "playableObjectId"
                            ).equals((content as WelbeTraDetailVo).id, true)
                        ) {
                            Logger.warn("Update for different learning object. Returning without update")
                            return
                        }
                        // Score falls back to 0 when absent. The full learning-object JSON travels
                        // with the update, and completed is always false from this path.
                        val newUpdate =
                            ScormContentUpdate(
                                (content as WelbeTraDetailVo).entityId,
                                (content as WelbeTraDetailVo).id,
                                null,
                                userWelbeTraVo.optInt("score"),
                                loData,
                                content.isScoringEnabled(),
                                false
                            )
                        viewerViewModel.updateContentState(newUpdate)
                    }
                } catch (e: Exception) {
                    Logger.errorWithMessage(
                        e,
                        "Socket onNewMessage error "
                    )
                }
            }
        }

    /**
     * Builds a page that POSTs learner data into an iframe filling the screen, so the package
     * receives cmi, learner id, learner name and maxScore in the request body.
     */
    private fun loadHtmlContent(scormContentVo: ScormContentVo) {
        try {
            var url: String = scormContentVo.originalPath
            if (!url.startsWith("http"))
                url = "https:$url"
            LogUtils.logWithStack(LOG_TAG, "Scorm URL $url")
            val learnerName = scormContentVo.userName
            val learnerId = scormContentVo.userId
            // Values are HTML-escaped because they are placed inside attribute values
            val scormContentHtml = "<html><body id=\"iF\">" +
                    "<form id=\"myForm\" target=\"iFrame\" method=\"post\" action=\"" + TextUtils.htmlEncode(url) + "\">" +
                    "<input type=\"hidden\" name=\"cmi\" value='" + TextUtils.htmlEncode(scormContentVo.cmi.toString()) + "' />" +
                    "<input type=\"hidden\" name=\"learnerId\" value=\"" + TextUtils.htmlEncode(learnerId.toString()) + "\"/>" +
                    "<input type=\"hidden\" name=\"learnerName\" value=\"" + TextUtils.htmlEncode(learnerName.toString()) + "\" />" +
                    "<input type=\"hidden\" name=\"maxScore\" value=\"" + scormContentVo.contentParts + "\" />" +
                    "</form>" +
                    "<iframe style=\"width: 100%; height: 100%;\" name=\"iFrame\"></iframe>" +
                    "<script>document.getElementById(\"myForm\").submit();</script>" +
                    "</body></html>"
            // The page is Base64-encoded because loadData with "base64" needs no percent-escaping
            // of characters such as # or % that the HTML may contain.
            val encodedHtml = Base64.encodeToString(
                scormContentHtml.toByteArray(Charsets.UTF_8),
                Base64.NO_PADDING
            )
            with(binding.webView) {
                loadData(encodedHtml, "text/html", "base64")
            }
        } catch (exception: Exception) {
            showErrorState()
            LogUtils.logException(LOG_TAG, exception)
        }
    }

    /**
     * The connectivity check comes first, so any click while offline finishes the viewer, app
     * links included.
     */
    private fun handleUrlClick(url: String) {
        val context = context
        if (!NetworkStatus.isConnected(context)) {
            getViewModel().getContentEvents().accept(ContentEvent.Finish)
        } else if (url.contains("applink.example")) {
            val intent: Intent? =
                context.packageManager.getLaunchIntentForPackage(context.packageName)
            intent?.putExtra("branch", url)
            intent?.putExtra("branch_force_new_session", true)
            context.startActivity(intent)
        } else if (!url.contains("file://")) {
            val contentUrl = Uri.parse(url)
            val launchBrowser = Intent(Intent.ACTION_VIEW, contentUrl)
            context.startActivity(launchBrowser)
        }
    }

    /**
     * Shows only the retry container, with icon and text chosen by current connectivity.
     * setOnClickListener replaces the previous listener, so each call leaves one retry action.
     */
    private fun showErrorState() {
        with(binding) {
            contentProgress.visibility = View.GONE
            webView.visibility = View.GONE
            videoLayout.visibility = View.GONE
            retryScreen.container.visibility = View.VISIBLE
            retryScreen.retryProgress.visibility = View.GONE
            emptyView.visibility = View.GONE

            if (NetworkStatus.isConnected(context)) {
                retryScreen.errorIcon.setImageResource(com.caltavik.core.ui.R.drawable.ic_no_data_cloud)
                retryScreen.errorText.text =
                    resources.getString(com.caltavik.core.ui.R.string.label_error_retry_screen)
            } else {
                binding.retryScreen.errorIcon.setImageResource(com.caltavik.core.ui.R.drawable.ic_no_internet)
                binding.retryScreen.errorText.text =
                    resources.getString(com.caltavik.core.ui.R.string.error_no_internet)
            }
            // A retry shows its spinner, clears isWebReady so page loads stop forcing the retry
            // screen, and fetches the content again from the start.
            retryScreen.retryButton.setOnClickListener {
                retryScreen.retryProgress.visibility = View.VISIBLE
                isWebReady = false
                fetchScormContent(getViewModel())
            }
        }

    }

    private fun trackScormViewed(scormContentVo: ScormContentVo) {
        // === on an enum constant compares identity, which for enums is the same as equality, so
        // only learning objects are tracked.
        if (content.contentType === ContentObject.ContentType.LEARNING_OBJECT) {
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider,
                scormContentVo,
                scormContentVo.title,
                scormContentVo.type.name
            )
        }
    }

    /**
     * Non-learning-object content gets an empty config with the score hidden. Learning objects get
     * a config built from the item and this record.
     */
    private fun publishContentConfig(scormContentVo: ScormContentVo) {
        var config = ContentViewConfig(
            title = "",
            maxScore = "",
            score = "",
            showScore = false
        )
        if (content.contentType === ContentObject.ContentType.LEARNING_OBJECT) {
            config = ContentViewConfig.fromMedia(
                content as WelbeTraDetailVo, scormContentVo
            )
        }
        viewerViewModel.getContentEvents().accept(ContentEvent.Config2(config))
    }

    companion object {
        private const val LOG_TAG = "ScormPlayerView"
    }
}
