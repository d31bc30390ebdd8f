/*
 * Holds one decoded dashboard payload with an id, optional components, rules, analytics, sections,
 * and page and section configs keyed by string, read and written through kotlinx.serialization.
 */
package com.caltavik.felix.widget.beans.responses

import com.caltavik.felix.widget.beans.dashboard.Analytics
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.PageConfig
import com.caltavik.felix.widget.beans.dashboard.Rule
import com.caltavik.felix.widget.beans.dashboard.Section
import com.caltavik.felix.widget.beans.dashboard.SectionConfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present in the input; missing lists and analytics decode to null and missing
 * maps to empty maps, while the JSON key pageConfigs fills the pageConfig property.
 */
@Serializable
data class DashboardWidgetResponseLocal(
    val id:String,
    val baseComponents: MutableList<Component>? = null,
    val rules: List<Rule>? = null,
    val analytics: Analytics? = null,
    @SerialName("pageConfigs")
    val pageConfig: Map<String, PageConfig> = mapOf(),
    val sectionConfigs: Map<String, SectionConfig> = mapOf(),
    val sections: List<Section>? = null
)
