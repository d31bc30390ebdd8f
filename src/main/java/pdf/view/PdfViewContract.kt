package pdf.view

import android.view.View
import events.PdfEvent
import t60.o_2
import ul.c_2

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

    fun observeVisibility(): c_2<Boolean>

    fun observePageChanges(): o_2<DocInfo>

    fun observeZoom(): o_2<Float>

    fun observeEvents(): o_2<PdfEvent>

    fun observeDuration(): o_2<Long>
}
