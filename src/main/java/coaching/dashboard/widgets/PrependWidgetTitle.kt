/*
 * Puts a title row for the widget at index 0 of each emitted row list and drops emissions equal to
 * the previous one.
 */
package coaching.dashboard.widgets

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

fun Flow<List<RowItem>>.prependWidgetTitle(
    widgetType: CoachingSession.WidgetType,
    sessionId: Long,
    expanded: Boolean,
): Flow<List<RowItem>> = (map {
    listOf(WidgetTitleRowItem(widgetType, sessionId, expanded)) + it
}).distinctUntilChanged()
