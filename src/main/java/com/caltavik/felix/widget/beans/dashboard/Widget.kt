package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.ListComponentItem
import kotlinx.serialization.Serializable
import unnamed.ConfigItem
import unnamed.ExternalHeader

/**
 * Properties with defaults may be missing from serialized input. The three status flags default to
 * false but still accept an explicit null.
 */
@Serializable
data class Widget(
    val id: String,
    val name: String,
    val description: String,
    val mobileMapper: List<Mapper>,
    val ruleMapper: List<ConditionMapper>? = null,
    val data: Data,
    val layout: WidgetLayout,
    val externals: List<ExternalHeader>? = null,
    var items: List<ListComponentItem>? = null,
    val config: List<ConfigItem>? = null,
    val environment: Map<String, List<Environment>>? = null,
    val componentWidgetWrapperMap: Map<String, ComponentWrapper>? = null,
    val componentWidgetMap: Map<String, Component>? = null,
    val isEmpty: Boolean? = false,
    val hasError: Boolean? = false,
    val isLoading: Boolean? = false,
    private val uniqueKey: String? = null
) {
    /**
     * With a null uniqueKey this is just id. Otherwise it joins id and uniqueKey with an
     * underscore, so "w1" and "a" give "w1_a".
     */
    val uniqueId: String
        get() = if (uniqueKey != null) "${id}_$uniqueKey" else id
}
