package pdf.model

/**
 * The viewer's page report: the current page, the page count and the pages now on screen.
 */
data class PageList(
    val page: Int,
    val totalPages: Int,
    val pages: List<VisiblePage>
)
