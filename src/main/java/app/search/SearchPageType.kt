/*
 * Search result page kinds, each carrying an integer value.
 */
package app.search

enum class SearchPageType(val value: Int) {
    /**
     * Each value equals the constant's ordinal, from 0 to 5.
     */
    TOP_RESULTS(0), ASSETS(1), SERIES(2), MODULES(3), FILES(4), NONE(5)
}
