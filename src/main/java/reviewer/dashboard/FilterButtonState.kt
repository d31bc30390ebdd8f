/*
 * States the dashboard view model receives for its filter button and refresh view.
 */
package reviewer.dashboard

enum class FilterButtonState {
    HIDE_FILTER_BUTTON,
    SHOW_FILTER_BUTTON,
    HIDE_REFRESH_VIEW
}
