/*
 * Builds a horizontal stack renderer for one dashboard component. Each child wrapper in the
 * component's layout is resolved against item-level and widget-wide overrides. The matching child
 * component is rendered through the supplied renderer, and the results are collected in layout
 * order. Container styling then comes from the wrapper's style, falling back field by field to the
 * layout's own style.
 */
package app.widget.mapper

import app.dashboard5.DashboardComponentFactory
import app.layout.HorizontalStackLayout
import widget.style.toPaddingValues
import app.widget2.WidgetRenderer
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.getKey
import ralvolor.parseColor
import ralvolor.percentageToDp
import ralvolor.toAlignment
import ralvolor.toCornerShape
import widget.renderer.WidgetComponentRenderer

class ComponentWidgetMapper : DashboardComponentFactory {

    override fun createComponent(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        index: Int,
        baseComponents: Map<String, Component>,
        children: List<Component>,
        uiWidgetProcessor: WidgetComponentRenderer
    ): WidgetRenderer {

        // When items is null or empty there are no item overrides, so lookups fall through to
        // widget-wide maps. Otherwise index must lie within the item list.
        val componentItem = widget.items?.takeIf { it.isNotEmpty() }?.get(index)
        val layoutChildren = mutableListOf<WidgetRenderer>()

        component.layout?.childrens?.forEach { childWrapperIntite ->
            // Item-specific wrapper first, then the widget-wide one, then the layout default
            val wrapper = componentItem?.componentWrapperMap?.get(childWrapperIntite.getKey())
                ?: widget.componentWidgetWrapperMap?.get(childWrapperIntite.getKey())
                ?: childWrapperIntite

            // Widget root children are matched against the resolved wrapper's component and take
            // only an item override. The base map is keyed by the original wrapper's component and
            // also consults widget-wide overrides.
            val component = widget.layout.component.childComponents.find { it.id == wrapper.component }
                ?.let { componentItem?.componentMap?.get(it.getKey()) ?: it }
                ?: baseComponents[childWrapperIntite.component]?.let {
                    componentItem?.componentMap?.get(it.getKey()) ?: widget.componentWidgetMap?.get(it.getKey()) ?: it
                }

            // A child with no matching component, or whose render returns null, is skipped, so
            // fewer renderers than layout children can result.
            component?.let { comp ->
                uiWidgetProcessor.render(widget, baseComponents, comp, wrapper, children, index)?.let {
                    layoutChildren.add(it)
                }
            }
        }

        // A missing config or missing visibility flag means visible.
        val visibility = componentWrapper.config?.visibility ?: true
        val padding = (componentWrapper.style?.padding ?: component.layout?.style?.padding).toPaddingValues()
        val size = componentWrapper.style?.size ?: component.layout?.style?.size
        // An explicit width wins over a percentage, which is converted only when width is null.
        // The same holds for height.
        val width = size?.width ?: size?.widthPercentage?.percentageToDp()
        val height = size?.height ?: size?.heightPercentage?.percentageToDp()
        val background = componentWrapper.style?.backgroundColor ?: component.layout?.style?.backgroundColor
        val color = background.parseColor()
        val cornerRadius = componentWrapper.style?.cornerRadius ?: component.layout?.style?.cornerRadius
        val cornerShape = cornerRadius.toCornerShape()
        val border = componentWrapper.style?.border ?: component.layout?.style?.border
        // Alignment is read from the component, not from the wrapper style.
        val alignment = component.toAlignment()
        val action = componentWrapper.action
        return HorizontalStackLayout(
            isVisible = visibility,
            padding = padding,
            height = height,
            width = width,
            bgColor = color,
            bgShape = cornerShape,
            border = border,
            alignment = alignment,
            action = action,
            children = layoutChildren
        )
    }

}
