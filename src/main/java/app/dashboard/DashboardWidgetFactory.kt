/*
 * Supplies a new, empty DashboardWidgetModel on each create call.
 */
package app.dashboard

import com.caltavik.felix.widget.models.DashboardWidgetModel

class DashboardWidgetFactory {

    fun create(): DashboardWidgetModel {
        return DashboardWidgetModel()
    }
}
