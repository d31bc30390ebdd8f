/*
 * Holds a serializable dashboard widget payload of components, rules, analytics and page and
 * section settings, and gives its base components as a map keyed by id.
 */
package com.caltavik.felix.widget.beans.responses

import com.caltavik.felix.widget.beans.dashboard.Analytics
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.PageConfig
import com.caltavik.felix.widget.beans.dashboard.Rule
import com.caltavik.felix.widget.beans.dashboard.Section
import com.caltavik.felix.widget.beans.dashboard.SectionConfig
import kotlinx.serialization.Serializable

@Serializable
data class DashboardWidgetResponse(
    val id: String,
    val baseComponents: List<@Serializable Component>? = null,
    val rules: List<@Serializable Rule>? = null,
    val analytics: Analytics? = null,
    val pageConfig: PageConfig = PageConfig(),
    val sectionConfig: SectionConfig = SectionConfig(),
    val sections: List<Section>? = null
) {
    // Built from baseComponents on first access and cached
    var baseComponentsMap: Map<String, Component>? = null
        private set
        get() {
            // When baseComponents is null the field stays null, so every access repeats this check
            // and returns null.
            if (field == null) {
                // associateBy keeps the last component for a repeated id, so two components with
                // id "a" leave only the second in the map.
                field = this.baseComponents?.associateBy { it.id }
            }
            return field
        }
}
