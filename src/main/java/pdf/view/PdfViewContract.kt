/*
 * Commands a PDF viewer and exposes RxJava streams of its visibility, pages, zoom, events and
 * duration.
 */
package pdf.view

import android.view.View
import pdf.model.PageList
import io.reactivex.Observable
import com.jakewharton.rxrelay2.Relay

interface PdfViewContract {
    fun loadPdf(pdfViewUrl: String)
    fun release()
    fun reset()
    fun nextPage()
    fun previousPage()
    fun goToPage(page: Int)
    fun openUrl(url: String)
    fun setTitle(title: String)
    fun applyState(state: PDFJSViewVo)
    val view: View

    /**
     * A Relay, so callers can also push visibility values into it.
     */
    fun observeVisibility(): Relay<Boolean>

    fun observePageChanges(): Observable<DocInfo>

    fun observeZoom(): Observable<Float>

    fun observeEvents(): Observable<PageList>

    fun observeDuration(): Observable<Long>
}
