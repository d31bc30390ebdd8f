package filter

/**
 * The navigation steps a filter screen can request.
 */
internal enum class FilterNavAction {
    LEFT,
    RIGHT,
    RESET
}
