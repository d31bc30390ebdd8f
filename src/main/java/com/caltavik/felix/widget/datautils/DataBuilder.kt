/*
 * Turns a Widget definition and its mapped data into a display-ready copy, or null when the widget
 * should be hidden. getWidget applies the rules to the composite component, resolves each
 * mobile-layout child with findComponent and applies the rules to it. When the mapped data for
 * that child's id is a JSON array, buildConditionalDataRecursive walks the nested components once
 * per array index into fresh maps that become ListComponentItems; when there is no entry, it walks
 * once at index 0 into the widget-wide maps. isWidgetDataEmpty and shouldShowWidget then decide
 * visibility, and buildWrapperObjects rebuilds the top-level child components of the returned
 * copy.
 */
package com.caltavik.felix.widget.datautils

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Rule
import com.caltavik.felix.widget.beans.dashboard.Widget

class DataBuilder {
    /**
     * Walks a component tree depth-first for one item index. Every child wrapper is re-evaluated
     * and stored in componentWrappers under its key followed by its component name. Each child
     * that is not a leaf type is looked up, re-evaluated, stored in mutableComponents under id
     * followed by key, and then recursed into. A branch ends at a leaf type or at a child that
     * findComponent cannot resolve. Both maps are filled in place, so the caller decides whether
     * they hold one list row or the whole widget.
     */
    private fun buildConditionalDataRecursive(
        component: Component,
        widget: Widget,
        rules: List<Rule>,
        index: Int,
        mappedDataForWidget: WidgetMappedDataWrapper?,
        components: Map<String, Component>?,
        mutableComponents: MutableMap<String, Component>,
        componentWrappers: MutableMap<String, ComponentWrapper>,
    ) {
        // A wrapper whose component name is in this list is a leaf: its wrapper is still stored,
        // but no child component is looked up or descended into.
        val nonCompositeComponent = listOf(
            "TextComponent",
            "ProgressBarComponent",
            "ImageComponent",
            "GradientComponent",
            "IconFont",
            "VideoComponent",
            "WebViewComponent",
        )
        component.layout?.childrens?.forEach { it ->
            val updatedComponentWrapper = it.getUpdatedComponentWrapper(
                widget.mobileMapper,
                rules,
                index,
                mappedDataForWidget,
                widget.uniqueId,
                widget.ruleMapper,
            )
            // A later wrapper with the same key and component name overwrites the earlier entry.
            componentWrappers[it.key + it.component] = updatedComponentWrapper

            if (it.component in nonCompositeComponent) return@forEach
            // The lookup uses the component name from the updated wrapper, while the leaf check
            // above uses the original wrapper's name; the widget's top-level child components are
            // searched before the components map.
            val childComponent = widget.layout.component.childComponents
                .findComponent(updatedComponentWrapper.component, components)
            val updatedComponent = childComponent?.getUpdatedComponent(
                widget.mobileMapper,
                rules,
                index,
                mappedDataForWidget,
                widget.ruleMapper,
            )
            if (updatedComponent != null && childComponent != null) {
                mutableComponents[childComponent.id + childComponent.key] = updatedComponent
                buildConditionalDataRecursive(
                    updatedComponent,
                    widget,
                    rules,
                    index,
                    mappedDataForWidget,
                    components,
                    mutableComponents,
                    componentWrappers,
                )
            }
        }
    }

    /**
     * Each top-level child component is re-evaluated at index 0, each of its wrappers is
     * re-evaluated at index 0, and the component is copied with those wrappers in their original
     * order. A component without a layout keeps a null layout.
     */
    private fun buildWrapperObjects(
        widget: Widget,
        mappedDataForWidgets: WidgetMappedDataWrapper?,
        rules: List<Rule>,
    ): List<Component> {
        val updatedWidgetComponents = ArrayList<Component>()
        widget.layout.component.childComponents.forEach { childComponent ->

            val updatedComponent = childComponent.getUpdatedComponent(
                widget.mobileMapper,
                rules,
                0,
                mappedDataForWidgets,
                widget.ruleMapper,
            )
            val updatedComponentWrappers = ArrayList<ComponentWrapper>()
            updatedComponent.layout?.childrens?.forEach {
                updatedComponentWrappers.add(
                    it.getUpdatedComponentWrapper(
                        widget.mobileMapper,
                        rules,
                        0,
                        mappedDataForWidgets,
                        widget.uniqueId,
                        widget.ruleMapper,
                    ),
                )
            }

            updatedWidgetComponents.add(
                updatedComponent.copy(
                    layout = updatedComponent.layout?.copy(
                        childrens = updatedComponentWrappers.toList(),
                    ),
                ),
            )

        }
        return updatedWidgetComponents
    }

    /**
     * The widget is hidden only when all four hold: not loading, no error, hideIfEmpty is true and
     * the data is empty. For example, loading null, no error, hideIfEmpty true and empty data
     * gives false, but the same with hideIfEmpty missing gives true, because null is not true.
     */
    private fun shouldShowWidget(
        widget: Widget,
        isLoading: Boolean?,
        isError: Boolean,
        isWidgetEmpty: Boolean
    ): Boolean {
        return isLoading == true || isError || getBooleanValueFromConfig(widget, "hideIfEmpty") != true || !isWidgetEmpty
    }

    /**
     * When rules is null, the composite component is used unchanged and no child is re-evaluated
     * or walked. The maps and items then stay empty, and the layout's child components become an
     * empty list.
     */
    fun getWidget(
        mappedDataForWidget: WidgetMappedDataWrapper?,
        widget: Widget,
        components: Map<String, Component>?,
        rules: List<Rule>? = null
    ): Widget? {
        val listComponentItems = ArrayList<ListComponentItem>()
        val mutableComponentWrappers = mutableMapOf<String, ComponentWrapper>()
        val mutableComponents = mutableMapOf<String, Component>()

        val compositeComponent = rules?.let {
            widget.layout.component.getUpdatedCompositeComponent(
                widget.mobileMapper,
                it,
                0,
                mappedDataForWidget,
                widget.ruleMapper,
            )
        } ?: widget.layout.component
        compositeComponent.mobileLayout.childrens.forEach {
            val component = compositeComponent.childComponents.findComponent(
                it.component,
                components,
            )
            component?.let { it2 ->
                rules?.let { it1 ->
                    val updatedComponent =
                        it2.getUpdatedComponent(
                            widget.mobileMapper,
                            it1,
                            0,
                            mappedDataForWidget,
                            widget.ruleMapper,
                        )
                    mutableComponents[updatedComponent.id + updatedComponent.key] = updatedComponent
                    // This body runs once for each child wrapper of the updated component and
                    // repeats the same work each time. The index check below keeps only the first
                    // item built for each index, across all components.
                    updatedComponent.layout?.childrens?.forEach { componentWrapper ->
                        mappedDataForWidget?.mappedDataForWidget?.get(updatedComponent.id)?.also {
                            it.getItems()?.forEachIndexed { index, jsonElement ->
                                val list = mutableMapOf<String, ComponentWrapper>()
                                val map = mutableMapOf<String, Component>()
                                buildConditionalDataRecursive(
                                    updatedComponent,
                                    widget,
                                    it1,
                                    index,
                                    mappedDataForWidget,
                                    components,
                                    map,
                                    list,
                                )
                                // When no mapper has this component id as its mapTo, getValue
                                // receives a null mapper and returns an empty string for the row
                                // element.
                                val mapper =
                                    widget.mobileMapper.find { mapper -> mapper.mapTo == updatedComponent.id }
                                val listItem = listComponentItems.find { item -> item.index == index }
                                if (listItem == null) {
                                    val value = jsonElement.getValue(mapper, it)
                                    listComponentItems.add(
                                        ListComponentItem(
                                            index = index,
                                            componentWrapperMap = list,
                                            value = value,
                                            componentMap = map,
                                        ),
                                    )
                                }
                            }
                        } ?: run {
                            buildConditionalDataRecursive(
                                updatedComponent,
                                widget,
                                it1,
                                0,
                                mappedDataForWidget,
                                components,
                                mutableComponents,
                                mutableComponentWrappers,
                            )
                        }
                    }
                }
            }
        }
        val isError = mappedDataForWidget?.error != null
        // A missing count becomes the text "null", which does not parse as a number, so
        // isWidgetDataEmpty falls through to the static-data check.
        val itemCountValue = mappedDataForWidget?.mappedDataForWidget?.get("totalCountTextComponent")
        val isWidgetEmpty = isWidgetDataEmpty(listComponentItems, widget, itemCountValue.toString())

        return if(shouldShowWidget(
                widget,
                mappedDataForWidget?.isLoading,
                isError,
                isWidgetEmpty
            )) {
            // isEmpty and hasError exclude each other. With no items, an error sets hasError and
            // its absence sets isEmpty; with any items, both are false.
            val isEmpty = listComponentItems.isEmpty() && !isError
            val widgetToUpdate = widget.copy(
                componentWidgetMap = mutableComponents,
                componentWidgetWrapperMap = mutableComponentWrappers,
                items = listComponentItems,
                isEmpty = isEmpty,
                hasError = listComponentItems.isEmpty() && isError,
                isLoading = mappedDataForWidget?.isLoading,
                layout = widget.layout.copy(
                    component = compositeComponent.copy(
                        childComponents = if (rules == null) emptyList() else buildWrapperObjects(
                            widget,
                            mappedDataForWidget,
                            rules
                        ),
                    ),
                ))
            widgetToUpdate
        }
        else null
    }

    /**
     * For example, no items with a count of "0" gives true. No items with a count of "5" or "null"
     * gives false only when some mapper's mapPath contains loadStaticWidget.
     */
    fun isWidgetDataEmpty(listComponentItems: List<ListComponentItem>?, widget: Widget, itemsCountvalue: String): Boolean {
        // a widget with items, or with static data and a non-zero count, is not empty
        if (listComponentItems?.isNotEmpty() == true)
            return false

        itemsCountvalue?.toIntOrNull()?.let {
            if (it == 0) return true
        }

        return widget.mobileMapper.find { mapper ->
            mapper.mapPath.contains("loadStaticWidget")
        } == null
    }
}
