/*
 * Builds a ZStackLayout from a component's child wrappers, using the same resolution order as the
 * vertical stack. For each child, it tries item overrides for the index, then widget-wide maps,
 * then baseComponents. Each resolved pair goes through WidgetComponentRenderer, and the outputs
 * keep the order of childrens. The container reads component.alignment instead of
 * combinedAlignment.
 */
package app.widget.mapper

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.getKey
import ralvolor.alignment
import ralvolor.getColor
import ralvolor.toCornerRadius
import ralvolor.toPercentSize
import app.dashboard5.DashboardComponentFactory
import widget.style.toPaddingValues
import widget.renderer.WidgetComponentRenderer
import app.widget2.WidgetRenderer
import app.layout.ZStackLayout

class LayoutComponentMapper : DashboardComponentFactory {
    override fun createComponent(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        index: Int,
        baseComponents: Map<String, Component>,
        children: List<Component>,
        uiWidgetProcessor: WidgetComponentRenderer
    ): WidgetRenderer {
        // The overrides for this index are read once and reused for every child in the loop.
        val widgetDto = widget.items?.takeIf { it.isNotEmpty() }?.get(index)
        val diffComponents = arrayListOf<WidgetRenderer>()
        component.layout?.childrens?.forEach { wrapper ->
            val componentWidget = widgetDto?.componentWrapperMap?.get(wrapper.getKey())
                ?: widget.componentWidgetWrapperMap?.get(wrapper.getKey()) ?: wrapper

            var layoutComponent =
                widget.layout.component.childComponents.firstOrNull {
                    // If several childComponents share an id, firstOrNull picks the earliest one.
                    it.id == componentWidget.component
                }

            layoutComponent = layoutComponent?.let {
                // When a match is found, an item-level componentMap entry under the same key
                // replaces it. Widget-level componentWidgetMap is not consulted on this path.
                widgetDto?.componentMap?.get(it.getKey()) ?: it
            } ?: //Use static widget component if needed
            if (baseComponents.containsKey(wrapper.component)) {
                // For example, with no layout match and wrapper.component "x" present in
                // baseComponents, the result is the item override for x's key, else the widget
                // override, else baseComponents["x"]. When "x" is absent, the child is dropped.
                widgetDto?.componentMap?.get(baseComponents[wrapper.component]?.getKey()) ?: widget.componentWidgetMap?.get(
                        baseComponents[wrapper.component]?.getKey()
                    ) ?: baseComponents[wrapper.component]
            } else null

            layoutComponent?.let {
                uiWidgetProcessor.render(
                    widget,
                    baseComponents,
                    it,
                    componentWidget,
                    children,
                    index
                )
            }?.let { diffComponents.add(it) }

        }

        // Size, padding, colour, corner radius and border each come from the wrapper style before
        // the layout style.
        return ZStackLayout(
            isVisible = !(componentWrapper.config?.visibility == false),
            padding = (componentWrapper.style?.padding ?: component.layout?.style?.padding).toPaddingValues(),
            height = (componentWrapper.style?.size ?: component.layout?.style?.size)?.let {
                // The size object is taken whole from one source. A wrapper size without a height
                // therefore yields a null height instead of falling back to the layout size.
                it.height ?: it.heightPercentage?.toPercentSize()
            },
            width = (componentWrapper.style?.size ?: component.layout?.style?.size)?.let {
                it.width ?: it.widthPercentage?.toPercentSize()
            },
            bgColor = (componentWrapper.style?.backgroundColor
                ?: component.layout?.style?.backgroundColor).getColor(),
            bgShape = (componentWrapper.style?.cornerRadius
                ?: component.layout?.style?.cornerRadius).toCornerRadius(),
            border = componentWrapper.style?.border ?: component.layout?.style?.border,
            alignment = component.alignment,
            action = componentWrapper.action,
            diffComponents
        )
    }
}
