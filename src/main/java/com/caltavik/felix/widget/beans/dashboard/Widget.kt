/*
 * Builds dashboard Widget models from GraphQL fragments and derives a few values from them. Two
 * builders, one taking a widget layout entry and one taking a bare widget fragment, map mobile
 * mappers, data, layout, config and environment the same way. Only the layout-based builder also
 * collects external headers, adds a learner-name header when absent and resolves a static widget
 * id. Rule mappers come from the fragment's own JSON string when it is non-empty, otherwise from a
 * map keyed by widget id.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.ListComponentItem
import kotlinx.serialization.Serializable
import unnamed.ConfigItem
import unnamed.ExternalHeader
import com.caltavik.felix.format
import com.caltavik.felix.widget.fragment.Grouper
import com.caltavik.felix.widget.fragment.WidgetEnvFrag
import com.caltavik.felix.widget.fragment.WidgetFrag
import kotlinx.serialization.builtins.ListSerializer
import unnamed.fromGql
import unnamed.getQueryFromEscapedString
import unnamed.widgetLearnerName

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
    private val uniqueKey: String? = null,
    val staticWidgetId: String? = null
) {
    /**
     * Joins id and uniqueKey with an underscore, so id "w1" with uniqueKey "a" gives "w1_a", while
     * a null uniqueKey gives plain "w1".
     */
    val uniqueId: String
        get() = if (uniqueKey != null) "${id}_$uniqueKey" else id
}

fun getWidgetFromGql(
    widgetLayout: Grouper.WidgetLayout,
    ruleMapperMap: Map<String, List<ConditionMapper>>,
    staticWidgetsMapKey: ((String) -> String?)
): Widget {
    val frag = widgetLayout.widget.dashboardWidgetFrag
    val externals = arrayListOf<ExternalHeader>()
    // Headers keep their input order; a null externals list leaves this empty, and the
    // learner-name header is still added below.
    widgetLayout.externals?.forEach {
        externals.add(fromGql(it))
    }
    // The static widget id is the string value of the external whose key the mapper returns
    val staticWidgetsKey = staticWidgetsMapKey(frag.id)?.let { key ->
        externals.find { it.key == key }?.value?.stringValue
    }

    // Items, the component maps and the loading, error and empty flags are not set here, so they
    // keep their constructor defaults.
    return Widget(
        id = frag.id,
        name = frag.name,
        description = frag.description ?: "",
        mobileMapper = frag.mobileMapper.map {
            Mapper(
                it.mapTo,
                it.mapPath,
                isOptional = it.isOptional ?: false
            )
        },
        ruleMapper = ruleMapperMap.getRuleMapperMapFor(frag.id, frag.ruleMapper),
        data = frag.data.dataFrag.toData(),
        layout = frag.layout.layoutFrag.toWidgetLayout(),
        externals = getExternalListWithWidgetName(externals, frag.learnerName),
        config = (frag.config?.map { it.configFrag }).getQueryFromEscapedString(),
        environment = frag.environment?.widgetEnvFrag?.toEnvironmentMap(),
        staticWidgetId = staticWidgetsKey
    )
}

// Adds the learner name header unless one is already present
fun getExternalListWithWidgetName(externals: MutableList<ExternalHeader>, name: String) =
    externals.apply {
        // The match is by key only, so an existing learner header keeps its value even when it
        // differs from the given name.
        if (this.none { it.key == "__widget_name_learner__" }) {
            add(widgetLearnerName(name))
        }
    }

/**
 * Unlike getWidgetFromGql, this sets no externals and no staticWidgetId, so both stay null.
 */
fun getWidgetFromGqlWidgetFrag(
    widgetFrag: WidgetFrag,
    ruleMapperMap: Map<String, List<ConditionMapper>>
): Widget {
    return Widget(
        id = widgetFrag.id,
        name = widgetFrag.name,
        description = widgetFrag.description ?: "",
        mobileMapper = widgetFrag.mobileMapper.map {
            Mapper(
                it.mapTo,
                it.mapPath,
                isOptional = it.isOptional ?: false
            )
        },
        ruleMapper = ruleMapperMap.getRuleMapperMapFor(widgetFrag.id, widgetFrag.ruleMapper),
        data = widgetFrag.data.dataFrag.toData(),
        layout = widgetFrag.layout.layoutFrag.toWidgetLayout(),
        config = (widgetFrag.config?.map { it.configFrag }).getQueryFromEscapedString(),
        environment = widgetFrag.environment?.widgetEnvFrag?.toEnvironmentMap()
    )
}

fun Map<String, List<ConditionMapper>>.getRuleMapperMapFor(
    widgetId: String,
    ruleMapper: String?
) =
    if (ruleMapper != null && ruleMapper != "") {
        format.decodeFromString(ListSerializer(ConditionMapper.serializer()), ruleMapper)
    } else {
        this[widgetId]
    }

/**
 * Sums left and right padding, counting a missing style, padding or side as 0; for example, left 8
 * with no right gives 8f.
 */
fun Widget.getPaddingOffset() =
    (layout.component.mobileLayout.style?.padding?.left
        ?: 0f) + (layout.component.mobileLayout.style?.padding?.right ?: 0f)

fun WidgetEnvFrag?.toEnvironmentMap(): Map<String, List<Environment>> {
    val envMap = mutableMapOf<String, List<Environment>>()
    // A null receiver yields an empty map rather than null.
    if (this == null) {
        return envMap
    }
    (widget?.map {
        it.configFrag
    }).toEnvironmentList().let {
        // Sections with no entries are left out, so callers see a missing key rather than an empty
        // list.
        if (it.isNotEmpty()) {
            envMap["widget"] = it
        }
    }
    (layout?.map {
        it.configFrag
    }).toEnvironmentList().let {
        if (it.isNotEmpty()) {
            envMap["layout"] = it
        }
    }

    (request?.map { it.configFrag }).toEnvironmentList().let {
        if (it.isNotEmpty()) {
            envMap["request"] = it
        }
    }
    return envMap
}
