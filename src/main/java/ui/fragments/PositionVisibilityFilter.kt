package ui.fragments

/** A tabbed screen that can be asked to show the page at a position; true when that page is now showing. */
interface PositionVisibilityFilter {
    fun isPositionVisible(position: Int): Boolean
}
