/*
 * Kinds of search a SearchUiRequest can carry.
 */
package app.search

enum class SearchType {
    SEARCH, RECENT_SEARCH, SUGGESTIONS
}
