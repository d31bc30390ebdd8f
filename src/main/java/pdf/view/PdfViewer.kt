/*
 * Hosts a bundled PDF viewer page inside a WebView and drives it by loading javascript: URLs,
 * while the page reports back through a DocViewerInterface registered under
 * JAVASCRIPT_INTERFACE_NAME. Page-count reports reach observePageChanges, which marks the document
 * ready. Only then does the 200 ms poll in observeDuration ask the page for pageChangeInfo, and
 * PageListParser turns the JSON answers into the PageList stream of observeEvents. Something must
 * subscribe to observePageChanges before the page reports its count, or readiness is never set and
 * polling stays idle. Main-frame load failures and loadPdf exceptions feed one error relay.
 */
package pdf.view

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import im.delight.android.webview.AdvancedWebView
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import pdf.model.PageList
import pdf.model.VisiblePage
import relay.NavigationRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class PdfViewer(
  private val context: Context,
  allowTouch: Boolean = true,
  handleUrlOverride: (String, Context, (String) -> Boolean) -> Boolean
) : PdfViewContract {
  private var webView: WebView = AdvancedWebView(context)
  private var documentInterface: DocViewerInterface = DocViewerInterface()
  private val errorSubject: NavigationRelay<Boolean> = NavigationRelay.create()

  private var documentReady: Boolean = false

  init {
    webView.addJavascriptInterface(documentInterface, JAVASCRIPT_INTERFACE_NAME)
    val webSettings: WebSettings = webView.settings
    webSettings.javaScriptEnabled = true
    webSettings.allowUniversalAccessFromFileURLs = false
    // File URLs may read other file URLs so the asset page can open the local document, while
    // universal access from file URLs stays off.
    webSettings.allowFileAccess = true
    webSettings.allowFileAccessFromFileURLs = true
    webSettings.domStorageEnabled = true

    webView.webViewClient = UrlOverrideClient(handleUrlOverride, this)
    webView.webChromeClient = WebChromeClient()

    webView.settings.setSupportZoom(true)
    webView.settings.setBuiltInZoomControls(true)
    webView.settings.setDisplayZoomControls(false)

    if (!allowTouch) {
      // Returning true consumes every touch, so the page cannot be scrolled or zoomed by hand.
      webView.setOnTouchListener { _: View?, _: MotionEvent? -> true }
    }
  }

  override fun loadPdf(docPath: String) {
    try {
      val cacheFile = File(docPath)
      val uri = Uri.fromFile(cacheFile)
      // Any exception while building the URI or loading is reported on the error relay instead of
      // being thrown.
      webView.loadUrl("file:///android_asset/pdf-viewer/web/viewer.html?file:-:$uri")
    } catch (e: Exception) {
      errorSubject.accept(true)
    }
  }

  override val view: View get() = webView

  override fun reset() {
    webView.loadUrl("javascript:searchNext()")
  }

  override fun release() {
    webView.loadUrl("javascript:searchPrev()")
  }

  override fun goToPage(pageNumber: Int) {
    webView.loadUrl("javascript:goToPageNumner($pageNumber)")
  }

  override fun previousPage() {
    webView.loadUrl("javascript:gotoPreviousPage()")
  }

  override fun observeEvents(): Observable<PageList> {
    // A malformed JSON string throws inside map, which ends this stream with onError.
    return documentInterface.pageChangeSubject.map(PageListParser)
  }

  override fun applyState(pdfjsViewVo: PDFJSViewVo) {
    val pdfScale = pdfjsViewVo.pdfScale.type

    webView.loadUrl("javascript:setDefaultScaleValue(\"$pdfScale\")")
    goToPage(pdfjsViewVo.pageNumber)
  }

  val loadErrorSubject: NavigationRelay<Boolean> get() = errorSubject

  override fun observeVisibility(): NavigationRelay<Boolean> {
    // Returns the same relay that load errors feed, so it emits true on failure.
    return errorSubject
  }

  override fun openUrl(docPath: String) {
    webView.loadUrl("file:///android_asset/pdf-viewer/web/viewer.html?file:-:$docPath")
  }

  override fun nextPage() {
    webView.loadUrl("javascript:gotoNextPage()")
  }

  override fun setTitle(text: String) {
    // The search text is quoted as a JavaScript string literal
    webView.loadUrl("javascript:searchMethod(${JSONObject.quote(text)})")
  }

  /**
   * Emits the tick count every 200 ms and drops ticks until the document is ready; observeOn moves
   * the loadUrl call to the main thread, which WebView requires.
   */
  override fun observeDuration(): Observable<Long> =
    Observable.interval(200L, TimeUnit.MILLISECONDS)
        .filter { this.isDocumentReady }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { webView.loadUrl("javascript:pageChangeInfo()") }

  override fun observePageChanges(): Observable<DocInfo> {
    // The ready flag is set only while something subscribes, and each emitted count sets it again.
    return documentInterface.docInfoSubject
        .doOnNext { setDocumentReady(true) }
  }

  val isDocumentReady: Boolean
    get() = documentReady

  fun setDocumentReady(value: Boolean) {
    this.documentReady = value
  }

  override fun observeZoom(): Observable<Float> {
    return documentInterface.zoomSubject
  }

  private class UrlOverrideClient(
    private val handleUrlOverride: (String, Context, (String) -> Boolean) -> Boolean,
    private val viewer: PdfViewer
  ) : WebViewClient() {

    override fun onReceivedError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceError?
    ) {
      // A null request makes the check below count as main-frame, so an error is still reported.
      super.onReceivedError(view, request, error)
      // Only the main document failing is a load error; a failed subresource is not.
      if (request?.isForMainFrame != false) viewer.loadErrorSubject.accept(true)
    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
      // With no context the handler is skipped and false lets WebView load the URL itself; a null
      // URL is passed on as an empty string.
      return view?.context?.let {
        handleUrlOverride(url ?: "", it) { true }
      } ?: false
    }
  }

  private object PageListParser : (String) -> PageList {
    override fun invoke(json: String): PageList {
      val parsedJson = JSONObject(json)
      val pagesList = ArrayList<VisiblePage>()
      val visiblePages = parsedJson.getJSONArray("visible_page_info")
      // Each entry must carry integer percent, id and endOfContentChildIsPresent fields, or
      // JSONException is thrown.
      for (i in 0 until visiblePages.length()) {
        val jsonVisiblePageInfo = visiblePages.getJSONObject(i)
        val percentVisible = jsonVisiblePageInfo.getInt("percent")
        val pageNumber = jsonVisiblePageInfo.getInt("id")
        val endOfDocDisplayed = jsonVisiblePageInfo.getInt("endOfContentChildIsPresent")
        pagesList.add(
            VisiblePage(
                pageNumber = pageNumber,
                percentVisible = percentVisible,
                endOfDocDisplayed = endOfDocDisplayed
            )
        )
      }
      if (pagesList.size > 1) {
        // Orders entries by ascending page number, so ids 5, 3, 4 become 3, 4, 5.
        pagesList.sortWith(PageInfoComparator())
      }

      val currentPageNumber = parsedJson.getInt("currentPageNumber")
      val totalPages = parsedJson.getInt("totalPages")
      return PageList(currentPageNumber, totalPages, pagesList)
    }

    private class PageInfoComparator : Comparator<VisiblePage> {
      override fun compare(visiblePage: VisiblePage, visiblePage2: VisiblePage): Int {
        return compareValues(visiblePage.pageNumber, visiblePage2.pageNumber)
      }
    }
  }
  companion object {
    /**
     * Name the page's JavaScript uses to reach the interface object.
     */
    private const val JAVASCRIPT_INTERFACE_NAME = "DocViewer"
  }

}
