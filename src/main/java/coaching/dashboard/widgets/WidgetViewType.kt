/*
 * Ordinals serve as view type ints, so reordering entries changes matching.
 */
package coaching.dashboard.widgets

enum class WidgetViewType {
    TITLE_VIEW,
    UPCOMING_SESSION_VIEW,
    RESUME_SESSION_VIEW,
    RECENTLY_ASSIGNED_VIEW,
    RECENTLY_REVIEWED_VIEW;
}
