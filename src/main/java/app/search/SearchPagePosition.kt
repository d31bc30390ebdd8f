/*
 * Pairs a search page type with a position in that page.
 */
package app.search

data class SearchPagePosition(val type: SearchPageType, val position: Int) {

    override fun toString(): String {
        // The printed name is SearchPage, not the class name.
        return "SearchPage(type=$type, position=$position)"
    }
}
