package pdf.model

/**
 * One page on screen and how much of it shows, in percent; endOfDocDisplayed is the viewer's flag
 * for the end of the document being in view.
 */
data class VisiblePage(
    val pageNumber: Int,
    val percentVisible: Int,
    val endOfDocDisplayed: Int
) {
    val page: Int get() = pageNumber
    val percent: Int get() = percentVisible
}
