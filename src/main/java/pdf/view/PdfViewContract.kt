package pdf.view

import android.view.View
import events.PdfEvent
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay

/**
 * View contract for a PDF page viewer; loadPdf takes the viewer URL, and applyState restores scale
 * and page together.
 */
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
    fun getView(): View

    fun observeVisibility(): PublishRelay<Boolean>

    fun observePageChanges(): Observable<DocInfo>

    fun observeZoom(): Observable<Float>

    fun observeEvents(): Observable<PdfEvent>

    fun observeDuration(): Observable<Long>
}
