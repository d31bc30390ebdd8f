/*
 * Closed set of scale modes, each carrying its string form in type.
 */
package pdf.view

sealed class PdfScale(val type: String) {
    object PageFit : PdfScale("page-fit")
}
