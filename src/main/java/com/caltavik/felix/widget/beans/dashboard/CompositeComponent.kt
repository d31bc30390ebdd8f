/*
 * Produces a copy of the component whose mobile layout and style are changed by the condition
 * groups mapped to its id. getUpdatedCompositeComponent merges the view settings of those groups
 * into one map and applies any "layout" entry to a copy of the layout. It then calls getViewStyle,
 * starting at the first group with the merged layout's style. getViewStyle tests a "value" from
 * the settings against each group's condition and recurses into the linked next group. If no
 * condition mapper matches, the same instance is returned.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import com.caltavik.felix.widget.utils.StringMathExpressionParserUtil.ExpressionParser
import kotlinx.serialization.Serializable

@Serializable
data class CompositeComponent(
    val id: String,
    val mobileLayout: ComponentLayout,
    val childComponents: List<Component>
) {
    // Walks the condition groups, following the success/failure links, and merges the style of the final group.
    private fun getViewStyle(
        mappers: List<Mapper>,
        rules: List<Rule>,
        position: Int?,
        userDataMapper: WidgetMappedDataWrapper?,
        conditionGroup: ConditionGroup,
        defaultStyle: ViewStyle?,
        conditionGroups: List<ConditionGroup>
    ): ViewStyle? {
        // A null default style gives a null result, even when a group supplies a style, because
        // plus is only applied to a non-null copy.
        var viewStyle = defaultStyle?.copy()
        var nextConditionGroup: ConditionGroup? = null
        val viewSettingsMap = conditionGroup.getViewSettingsMapForCondition(
            mappers,
            rules,
            position,
            userDataMapper
        )
        // Branching only happens when "value" is a String that the parser does not reject;
        // otherwise the walk stops and this group's style is used.
        val dynamicDataFromDashboard = viewSettingsMap["value"] as? String
        if (dynamicDataFromDashboard != null && !ExpressionParser().isNotValidValue(
                dynamicDataFromDashboard
            )
        ) {
            conditionGroup.conditionValue?.let {
                // Strips every $, { and } character, so a condition value such as "${10}" is
                // compared as "10".
                val conditionalValue = it.replace("$", "").replace("{", "").replace("}", "")

                if (performOperation(
                        conditionGroup.operationType,
                        dynamicDataFromDashboard,
                        conditionalValue
                    )
                ) {
                    // If no remaining group has the linked id, nextConditionGroup stays null and
                    // this group becomes the final one.
                    nextConditionGroup =
                        conditionGroups.find { conditionGroup.nextGroupWithSuccess == it.id }
                } else {
                    nextConditionGroup =
                        conditionGroups.find { conditionGroup.nextGroupWithFailure == it.id }
                }
            }
        }
        nextConditionGroup?.let {
            // The visited group is filtered out on each call, so the list shrinks and the walk
            // takes at most as many steps as there are groups. Styles of intermediate groups are
            // not accumulated, because defaultStyle is passed on unchanged.
            return getViewStyle(
                mappers,
                rules,
                position,
                userDataMapper,
                it,
                defaultStyle,
                conditionGroups.filter { group -> group.id != conditionGroup.id }
            )
        }
        val viewSettingsConditionStyle = viewSettingsMap["style"] as? ViewStyle
        viewSettingsConditionStyle?.let {
            viewStyle = viewStyle?.plus(viewSettingsConditionStyle)
        }
        return viewStyle
    }

    fun getUpdatedCompositeComponent(
        mapperList: List<Mapper>,
        rules: List<Rule>,
        position: Int?,
        userDataMapper: WidgetMappedDataWrapper?,
        conditionList: List<ConditionMapper>?
    ): CompositeComponent {
        var updatedLayout: ComponentLayout? = null
        // Only the first ConditionMapper whose mapTo equals this id is used.
        val conditionGroups = conditionList?.find { it.mapTo == id }?.conditionGroup
        if (conditionGroups != null) {
            updatedLayout = mobileLayout.copy()
            val viewSettingsMap = linkedMapOf<String, Any?>()
            // Groups are merged in list order and later keys overwrite earlier ones, so "layout"
            // comes from the last group that supplies it.
            conditionGroups.forEach {
                viewSettingsMap.putAll(
                    it.getViewSettingsMapForCondition(
                        mapperList,
                        rules,
                        position,
                        userDataMapper
                    )
                )
            }
            if (viewSettingsMap.isNotEmpty()) {
                (viewSettingsMap["layout"] as? ComponentLayout)?.let {
                    updatedLayout = updatedLayout?.plus(it)
                }
            }
            // The style is read after the layout merge, so a layout entry's style becomes the base
            // for the walk.
            val viewStyle = updatedLayout?.style?.copy()
            val startCondition = conditionGroups.firstOrNull()
            if (startCondition != null) {
                val updatedStyle = getViewStyle(
                    mapperList,
                    rules,
                    position,
                    userDataMapper,
                    startCondition,
                    viewStyle,
                    conditionGroups
                )
                if (updatedStyle != null) {
                    updatedLayout = updatedLayout?.copy(style = updatedStyle)
                }
            }
        }

        return if (updatedLayout != null) {
            // The new instance shares the same childComponents list; only the layout is replaced.
            CompositeComponent(
                id = id,
                mobileLayout = updatedLayout.copy(),
                childComponents = this.childComponents
            )
        } else this
    }
}
