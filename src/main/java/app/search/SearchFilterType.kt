/*
 * Pairs each search filter kind with a fixed integer id used in filter matching.
 */
package app.search

enum class SearchFilterType(val value: Int) {
    SERIES(1),
    ENTITY(2),
    QUIZ(3),
    FILES(4),
    COACHING_REVIEWER(5),
    MISSION_REVIEWER(6),
    ASSET_HUBS(7),
    ASSET_ATTRIBUTES(8);

    companion object
}
