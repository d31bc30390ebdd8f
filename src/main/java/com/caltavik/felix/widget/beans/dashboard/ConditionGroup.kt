/*
 * Holds a serializable group of rule conditions with links to follow-up groups, and resolves those
 * conditions into a map for one mapped row. Each condition finds its Rule by id, may swap in its
 * own data key, and reads the mapped value. It then either writes text under "value" or merges
 * view settings keyed by the rule's data type.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.widget.beans.dashboard.mappers.getDataFor
import com.caltavik.felix.widget.beans.dashboard.mappers.getDataFromDataResult
import com.caltavik.felix.widget.beans.dashboard.mappers.getViewSettingConfigsFromDataSet
import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import com.caltavik.felix.widget.datautils.getValueBasedOnIndex
import kotlinx.serialization.Serializable

@Serializable
data class ConditionGroup(
    val id: String? = null,
    val condition: List<RuleWrapper>,
    val conditionValue: String? = null,
    private val operation: String? = null,
    val nextGroupCondition: String? = null,
    val nextGroupWithSuccess: String? = null,
    val nextGroupWithFailure: String? = null,
    val priority: Int = 0
) {
    /**
     * A null operation string yields None without calling of.
     */
    val operationType: ConditionOperation
        get() = operation?.let {
            ConditionOperation.of(it)
        } ?: ConditionOperation.None

    fun getViewSettingsMapForCondition(
        mapperList: List<Mapper>,
        rules: List<Rule>,
        mappedPosition: Int?,
        mappedDataWrapper: WidgetMappedDataWrapper?
    ): Map<String, Any> {
        val resMap = mutableMapOf<String, Any>()
        val viewSettingsList = mutableMapOf<String, BaseViewSettings>()
        condition.forEach { conditionRule ->
            val inputRule = rules.first { rule -> rule.id == conditionRule.id }
            // A condition-level data key overrides the rule's key, while type, data set and data
            // result come from the matched rule.
            val currRule = conditionRule.dataKey?.run {
                Rule(
                    id = conditionRule.id,
                    dataKey = this,
                    dataType = inputRule.dataType,
                    dataSet = inputRule.dataSet,
                    dataResult = inputRule.dataResult,
                )
            } ?: inputRule
            // A null position reads index 0.
            val mappedValue =
                getValueBasedOnIndex(
                    mappedPosition ?: 0,
                    mapperList,
                    currRule.dataKey,
                    mappedDataWrapper
                )
            if (currRule.dataType == "data") {
                // A direct match replaces any earlier "value"; only the fallback below appends.
                currRule.getDataFor(mappedValue)?.let {
                    resMap["value"] = it
                } ?: run {
                    val updatedList = currRule.getDataFromDataResult(
                        mappedValue,
                        null,
                        mapperList,
                        mappedPosition,
                        mappedDataWrapper,
                    )
                    updatedList?.let {
                        resMap["value"]?.let {
                            Logger.d("existing value", "$it ${updatedList}")

                            // Appends the new result's string form to the text already stored.
                            resMap["value"] = it.toString() + updatedList
                        } ?: run {
                            resMap["value"] =
                                updatedList
                        }
                    }
                }
            } else {
                currRule.getViewSettingConfigsFromDataSet(mappedValue)?.let {
                    // Rules with a null data type are skipped in this branch.
                    currRule.dataType?.let { dataType ->
                        checkAndMergeViewSettings(
                            dataType,
                            operation, it, viewSettingsList
                        )
                    }
                }
            }
        }
        // Settings entries are added after the text and overwrite any equal key.
        resMap.putAll(viewSettingsList)
        return resMap
    }

    /**
     * The caller passes the nullable operation explicitly, so the "AND" default never applies
     * there; a null or non-"AND" operator keeps the first settings stored for a key.
     */
    private fun checkAndMergeViewSettings(
        key: String,
        operator: String? = "AND",
        value: BaseViewSettings,
        viewSettingsList: MutableMap<String, BaseViewSettings>
    ) {
        viewSettingsList[key] =
            (viewSettingsList[key] ?: value).run {
                // For "AND" the stored entry, or value itself when the key is new, is combined
                // with value via plus.
                if (operator == "AND") plus(value) else this
            }
    }
}
