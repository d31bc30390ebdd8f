/*
 * Builds a display-ready copy of a dashboard component from mapped widget data.
 * getUpdatedComponentWrapper is the entry point. It derives the style and scale mode, looks up the
 * value and two meta entries, and rebuilds the action. If a condition mapper targets this
 * component's key, it then hands config, style and value to
 * formulateRulesOnConditionOnComponentWrapper. That method evaluates one condition group and may
 * follow its success or failure link recursively. The receiver is never changed, and every result
 * goes into a new ComponentWrapper.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.widget.beans.ComponentType
import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import com.caltavik.felix.widget.datautils.getValueBasedOnIndex
import com.caltavik.felix.widget.utils.StringMathExpressionParserUtil.ExpressionParser

@kotlinx.serialization.Serializable
data class ComponentWrapper(
        val component : String,
        val key: String? = null,
        val config: ViewConfig? = null,
        val style: ViewStyle? = null,
        val value: String? = null,
        val meta: Map<String, String> = emptyMap(),
        val action: ComponentAction? = null,
) {
    /**
     * Returns config, style and value after applying one condition group, keeping the passed-in
     * values for any part the group does not supply. Exceptions are logged and swallowed, so
     * whatever was assigned before a failure is what gets returned.
     */
    private fun formulateRulesOnConditionOnComponentWrapper(
            mapperList: List<Mapper>,
            ruleList: List<Rule>,
            index: Int?,
            wrapper: WidgetMappedDataWrapper?,
            conditionMapper: ConditionGroup,
            oldConfig: ViewConfig?,
            oldStyle: ViewStyle?,
            originalValue: String,
            conditionMappers: List<ConditionGroup>
    ): Triple<ViewConfig?, ViewStyle?, String> {
        var updatedConfig = oldConfig?.copy()
        var updatedStyle = oldStyle?.copy()
        var modifiedValue = originalValue
        try {
            // The returned map may carry "value", "config" and "style" entries; a missing entry,
            // or one of another type, leaves that part as it was passed in.
            val pair = conditionMapper.getViewSettingsMapForCondition(
                    mapperList, ruleList, index, wrapper
            )
            if (pair != null) {
                try {
                    val targetValue = pair["value"] as? String
                    modifiedValue = targetValue ?: originalValue
                    // Branching happens only when the group has an operation and a condition
                    // value, and ExpressionParser does not flag the target value as invalid; the
                    // placeholder markers are stripped first, so "${10}" is compared as "10".
                    if (targetValue != null &&
                            conditionMapper.operationType != null &&
                            !ExpressionParser().isNotValidValue(targetValue)
                            ) {
                        // Follow the success or failure branch to the next condition group, if any
                        conditionMapper.conditionValue?.let { conditionValue ->
                            performOperation(
                                    conditionMapper.operationType!!,
                                    targetValue,
                                    conditionValue
                                            .replace("$", "")
                                            .replace("{", "")
                                            .replace("}", "")
                            )
                        }?.let { isSuccess ->
                            val nextConditionMapper =
                                    if (isSuccess)
                                        conditionMappers.firstOrNull {
                                            conditionMapper.nextGroupWithSuccess == it.id
                                        }
                                    else
                                        conditionMappers.firstOrNull {
                                            conditionMapper.nextGroupWithFailure == it.id
                                        }
                            // A matching next group replaces this group's result entirely. The
                            // recursion restarts from the original config, style and value, and
                            // drops the current group from the candidates, so the list shrinks at
                            // each step and the chain ends within its size.
                            nextConditionMapper?.apply {
                                return formulateRulesOnConditionOnComponentWrapper(
                                        mapperList,
                                        ruleList,
                                        index,
                                        wrapper,
                                        this,
                                        oldConfig,
                                        oldStyle,
                                        originalValue,
                                        conditionMappers.filter { group -> group.id != conditionMapper.id }
                                )
                            }
                        }
                    }
                    (pair["config"] as? ViewConfig)?.let {
                        // Merges onto an empty ViewConfig when none was passed, so a condition can
                        // introduce a config where there was none.
                        updatedConfig =
                            (updatedConfig ?: ViewConfig()).plus(it) as ViewConfig
                    }
                    (pair["style"] as? ViewStyle)?.let {
                        // Style is merged only when a style was passed in; otherwise it stays
                        // null.
                        updatedStyle = updatedStyle?.plus(it) as ViewStyle?
                    }
                } catch (e: Exception) {
                    Logger.e(
                            "Component Wrapper : getViewSettingsMapForCondition", e.message.toString()
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e("Component Wrapper : getViewSettingsMapForCondition", e.message.toString())
        }
        return Triple(updatedConfig, updatedStyle, modifiedValue)
    }

    /**
     * Resolves this component against the data at index, using 0 when index is null. The order of
     * steps matters: the condition step at the end receives the style already updated here, and it
     * may replace the config, style and value computed earlier.
     */
    internal fun getUpdatedComponentWrapper(
        mapperList: List<Mapper>,
        rules: List<Rule>,
        index: Int?,
        wrapper: WidgetMappedDataWrapper?,
        widgetId: String,
        conditionMapList: List<ConditionMapper>?,
    ) : ComponentWrapper {

        var updatedViewConfig = this.config?.copy()
        var updatedStyle = this.style?.getUpdatedViewStyle(
            mapperList,
            rules,
            index,
            wrapper,
            conditionMapList
        )

        // Update Scale Mode
        if (this@ComponentWrapper.style?.viewScaleWrapper != null) {
            // Scale mode is recomputed from the receiver's original style and scale mode, not from
            // the updated style, and only when a scale wrapper is set.
            updatedStyle =  updatedStyle?.copy(
                scaleMode = this@ComponentWrapper.style.getUpdateScaleMode(
                    mapperList,
                    index,
                    wrapper,
                    this@ComponentWrapper.style.scaleMode
                )
            )
        }

        var updatedValue =  getValueBasedOnIndex(
            index ?: 0,
            mapperList,
            key,
            wrapper
        )

        // For both web view types the value is treated as HTML. Literal backslash-n sequences are
        // removed, escaped quotes are unescaped, and the body is wrapped in a full-page document
        // with zero margins.
        if (
            (component
                    == ComponentType.WebViewComponent.toString())
            || (component
                    == ComponentType.CustomWebViewComponent.toString())
        ) {
        updatedValue = updatedValue.replace("\\n", "")
        updatedValue = updatedValue.replace("\\\"", "\"")
        // The plain web view adds a viewport meta that fixes the scale at 1.0 and disables user
        // zoom; the custom variant omits it.
        if (component == "WebViewComponent") {
            updatedValue =
                    """
                    <html>
                      <head>
                        <meta name="viewport" content="width=device-width, initial-scale=1.0 maximum-scale=1.0 user-scalable=no" charset="utf-8" />
                        <style type="text/css">
                          html,
                          body {
                            width: 100%;
                            height: 100%;
                            margin: 0px;
                            padding: 0px;
                          }
                        </style>
                      </head>
                      <body>$updatedValue</body>
                    </html>
                """
        } else if (component == "CustomWebViewComponent") {
            updatedValue =
                    """
                    <html>
                      <head>
                        <style type="text/css">
                          html,
                          body {
                            width: 100%;
                            height: 100%;
                            margin: 0px;
                            padding: 0px;
                          }
                        </style>
                      </head>
                      <body>$updatedValue</body>
                    </html>
                """
        }
        }

        // Meta is rebuilt with only thumbnail and title, read under keys such as "banner_title"
        // for key "banner". The receiver's existing meta is not carried over, and a null key
        // yields "null_title".
        val updatedMeta = mutableMapOf<String, String>()
        listOf("thumbnail", "title").forEach { page ->
            updatedMeta[page] =  getValueBasedOnIndex(
                index ?: 0,
                mapperList,
                this.key + "_" + page,
                wrapper
            )
        }

        var updatedAction: ComponentAction? = this.action?.copy()
        // The action's own key selects its condition group. When getModifiedValue returns null,
        // the plain copy is kept; otherwise a new action navigates to that value and keeps
        // tracking derived from the original.
        this@ComponentWrapper.action?.run {
            val conditionOnAction = conditionMapList?.firstOrNull { it.mapTo == this.key }?.conditionGroup
            getModifiedValue(
                mapperList,
                rules,
                index,
                wrapper,
                conditionOnAction
            )?.let { value ->
                ComponentAction(this.key, value).updateNavigationalData(
                    navigationUrl = value, widgetId = widgetId
                ).copy(
                    tracking = this.updateTrackingData(
                        mapperList,
                        index,
                        wrapper,
                        widgetId
                    )
                )
            }?.also {
                updatedAction = it
            }
        }

        // Only the first condition mapper whose mapTo equals this component's key is used, and
        // evaluation starts from its first group.
        val conditionOnValue = conditionMapList?.firstOrNull { it.mapTo == this.key }?.conditionGroup
        return conditionOnValue?.let {
            formulateRulesOnConditionOnComponentWrapper(
                mapperList, rules, index, wrapper, it.first(), this.config, updatedStyle, updatedValue, conditionOnValue
            ).apply {
                updatedViewConfig = this.first
                updatedStyle = this.second
                updatedValue = this.third
            }
        }.let {
            // Runs whether or not a condition mapper matched, since the preceding let is not
            // null-safe; the locals hold either the conditioned results or the earlier values.
            ComponentWrapper(
                    component = component,
                    key = key,
                    config = updatedViewConfig,
                    style = updatedStyle,
                    value = updatedValue,
                    meta = updatedMeta,
                    action = updatedAction
            )
        }
    }
}
