/*
 * Lists the navigation actions a filter screen can take: left, right and reset.
 */
package filter

enum class FilterNavAction {
    LEFT,
    RIGHT,
    RESET
}
