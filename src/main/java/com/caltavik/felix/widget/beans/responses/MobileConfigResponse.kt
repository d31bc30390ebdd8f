/*
 * Models a decoded mobile configuration payload made of components, rules, rule mappers,
 * analytics, and page and section configs stored in maps.
 */
package com.caltavik.felix.widget.beans.responses

import com.caltavik.felix.widget.beans.dashboard.Analytics
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ConditionMapper
import com.caltavik.felix.widget.beans.dashboard.PageConfig
import com.caltavik.felix.widget.beans.dashboard.Rule
import com.caltavik.felix.widget.beans.dashboard.SectionConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is absent, the first four fields decode to null and both config maps decode to empty
 * maps; the JSON key pageConfigs fills pageConfig.
 */
@Serializable
data class MobileConfigResponse(
    val baseComponents: List<Component>? = null,
    val rules: List<Rule>? = null,
    val ruleMapperMap: Map<String, List<ConditionMapper>>? = null,
    val analytics: Analytics? = null,
    @SerialName("pageConfigs") val pageConfig: Map<String, PageConfig> = emptyMap(),
    val sectionConfigs: Map<String, SectionConfig> = emptyMap()
)
