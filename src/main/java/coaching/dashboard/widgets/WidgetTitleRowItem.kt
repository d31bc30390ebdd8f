/*
 * Header row for a widget section; it matches only the TITLE_VIEW type and uses the widget type
 * name as its id.
 */
package coaching.dashboard.widgets

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

class WidgetTitleRowItem(
    val widgetType: CoachingSession.WidgetType,
    val sessionId: Long,
    val expanded: Boolean,
) : RowItem {
    override fun matchesFilter(viewType: Int): Boolean {
        return viewType == WidgetViewType.TITLE_VIEW.ordinal
    }

    override val itemId: String
        get() = widgetType.name
}
