/*
 * Resolves the value of a serializable component action, either by a mapper lookup on its key or
 * by walking a chain of condition groups. getModifiedValue picks the path: with no groups it reads
 * key through getValueBasedOnIndex, and with groups it starts the private walker at the first
 * group. The walker compares each group's "value" setting with its conditionValue and follows the
 * success or failure id to the next group.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import com.caltavik.felix.widget.datautils.getValueBasedOnIndex
import kotlinx.serialization.Serializable

/**
 * All four fields default to null, so any field missing from the serialized input is read as null.
 */
@Serializable
data class ComponentAction(
    val key: String? = null,
    val navigationUrl: String? = null,
    val retryModel: RetryModel? = null,
    val tracking: Tracking? = null
) {

    // Walks the condition groups; a matching next group is resolved recursively, otherwise the group's "value" wins
    private fun formulateRulesOnConditionOnComponentAction(
        mappers: List<Mapper>,
        rules: List<Rule>,
        index: Int?,
        data: WidgetMappedDataWrapper?,
        condition: ConditionGroup,
        lhsRule: List<ConditionGroup>
    ): String? {
        // Stays navigationUrl when the group's settings map has no String under "value".
        var finalValue = navigationUrl
        (condition.getViewSettingsMapForCondition(mappers, rules, index, data)["value"] as? String)?.let { rhsValue ->
            val nextConditionGroup: ConditionGroup? = condition.operationType?.let { operation ->
                condition.conditionValue
                    ?.replace("$", "")
                    ?.replace("{", "")
                    ?.replace("}", "")
                    ?.let { lhsValue ->
                        if (performOperation(operation, rhsValue, lhsValue)) {
                            // firstOrNull() gives null if no group in lhsRule has the success id.
                            lhsRule.firstOrNull { it.id == condition.nextGroupWithSuccess }
                        } else {
                            lhsRule.firstOrNull { it.id == condition.nextGroupWithFailure }
                        }
                    }
            }
            nextConditionGroup?.let {
                // The current group is dropped from the list passed on, so the walk cannot come
                // back to it; e.g. from A with [A, B], B is then looked up in [B].
                return formulateRulesOnConditionOnComponentAction(
                    mappers,
                    rules,
                    index,
                    data,
                    it, lhsRule.filter { group -> group.id != condition.id }
                )
            }
            // Reached when operationType or conditionValue is null, or no group matches the next
            // id, so no next group is chosen.
            finalValue = rhsValue
        }

        return finalValue
    }

    /**
     * A non-null but empty group list makes first() throw NoSuchElementException.
     */
    internal fun getModifiedValue(
        mapperList: List<Mapper>,
        rules: List<Rule>,
        componentIndex: Int?,
        data: WidgetMappedDataWrapper?,
        resolvedNavigationConditionGroups: List<ConditionGroup>? = null
    ) =
        if (resolvedNavigationConditionGroups == null)
            /**
             * A null componentIndex is read as index 0.
             */
            getValueBasedOnIndex(componentIndex ?: 0, mapperList, key, data)
        else
            formulateRulesOnConditionOnComponentAction(
                mapperList,
                rules,
                componentIndex,
                data,
                resolvedNavigationConditionGroups.first(),
                resolvedNavigationConditionGroups
            )
}
