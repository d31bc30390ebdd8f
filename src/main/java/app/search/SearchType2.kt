package app.search

/**
 * Kinds of search that SearchUiRequest.searchType can carry.
 */
enum class SearchType2 {
    SEARCH, RECENT_SEARCH, SUGGESTIONS
}
