/*
 * Holds the scale mode and page number that applyState gives a PDF view.
 */
package pdf.view

data class PDFJSViewVo(
    val pdfScale: PdfScale,
    val pageNumber: Int,
)
