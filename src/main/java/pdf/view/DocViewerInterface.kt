/*
 * Receives callbacks from the viewer page's JavaScript and republishes them on Rx subjects: page
 * count, visible-page JSON, page heights and zoom levels. The remaining calls only write to the
 * log. The subjects are hot, so only subscribers already attached when JavaScript calls in receive
 * a value.
 */
package pdf.view

import android.webkit.JavascriptInterface
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.subjects.PublishSubject

class DocViewerInterface {

  val docInfoSubject: PublishSubject<DocInfo> = PublishSubject.create()
  val pageChangeSubject: PublishSubject<String> = PublishSubject.create()
  val pageSizeSubject: PublishSubject<Pair<Int, Int>> = PublishSubject.create()
  val zoomSubject: PublishSubject<Float> = PublishSubject.create()

  @JavascriptInterface
  fun debugLog(logText: String) {
    Logger2.debug(logText)
  }

  @JavascriptInterface
  fun errorLog(logText: String) {
    Logger2.error(logText)
  }

  @JavascriptInterface
  fun pageChangeInfo(json: String) {
    pageChangeSubject.onNext(json)
  }

  @JavascriptInterface
  fun pageHeight(pageNumber: String, pageHeight: String) {
    Logger2.debug("pageNumber : $pageNumber pageHeight : $pageHeight")
    // Drops the last two characters before parsing, so "612px" gives 612; shorter or non-numeric
    // text throws instead of emitting.
    val height = pageHeight.substring(0, pageHeight.length - 2).toInt()
    pageSizeSubject.onNext(pageNumber.toInt() to height)
  }

  @JavascriptInterface
  @Throws(
    JSONException::class
  )
  /**
   * Only logs the page count and the JSON and emits nothing; malformed text throws JSONException.
   */
  fun setMetadata(metadata: String) {
    Logger2.debug("set metadata called")
    val json = JSONObject(metadata)
    if (json.has("pageCount")) {
      Logger2.debug("total num of pages %s", json.get("pageCount"))
    }
    Logger2.debug(json.toString())
  }

  @JavascriptInterface
  fun setTotalPage(numPages: Int) {
    // This emission is what PdfViewer.observePageChanges uses to mark the document ready.
    val docInfo = DocInfo(numPages)
    docInfoSubject.onNext(docInfo)

    Logger2.debug("total page count %1d ", numPages)
  }

  @JavascriptInterface
  fun showLoadingBar() {
    Logger2.debug("show loading bar")
  }

  @JavascriptInterface
  fun zoomLevelChanged(zoom: Float) {
    zoomSubject.onNext(zoom)
  }
}
