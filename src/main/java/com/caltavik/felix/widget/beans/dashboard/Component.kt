/*
 * Serializable dashboard component that can be rebuilt from condition rules: getUpdatedComponent
 * finds the ConditionMapper for its key, merges the view-settings maps that mapper's conditions
 * produce, and merges any resulting layout into a new component.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import kotlinx.serialization.Serializable

@Serializable
data class Component(
    val id: String,
    val type: String? = null,
    val key: String? = null,
    val layout: ComponentLayout? = null,
    val action: ComponentAction? = null
) {
    fun getUpdatedComponent(
        mapperList: List<Mapper>,
        rules: List<Rule>,
        readStatus: Int?,
        mapper: WidgetMappedDataWrapper?,
        conditionMapperList: List<ConditionMapper>?
    ): Component {
        // The first ConditionMapper whose mapTo equals key wins.
        val conditionGroup = conditionMapperList?.find { it.mapTo == key }?.conditionGroup
        if (conditionGroup != null) {
            val layout = layout?.copy()
            val viewSettingsMap = mutableMapOf<String, Any?>()
            // Conditions yielding null are skipped; later maps overwrite earlier keys, so the last
            // "layout" wins.
            conditionGroup.mapNotNull {
                it.getViewSettingsMapForCondition(
                    mapperList,
                    rules,
                    readStatus,
                    mapper
                )
            }.forEach { map ->
                viewSettingsMap.putAll(map)
            }
            // Only a ComponentLayout under "layout" triggers a rebuild; with no existing layout
            // the new component's layout is null.
            if (viewSettingsMap.isNotEmpty()) {
                (viewSettingsMap["layout"] as? ComponentLayout?)?.let {
                    // The action is not carried over to the updated component
                    return Component(id, type, key, layout?.plus(it) as ComponentLayout?)
                }
            }
        }
        return this
    }
}
