package pdf.view

/** The viewer's scale and page, as the voice-over screen applies them. */
fun PdfPageState(scale: PdfScale, page: Int) = PDFJSViewVo(scale, page)
