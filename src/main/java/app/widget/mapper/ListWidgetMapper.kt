/*
 * Builds a pager renderer in which one template component is rendered once per widget item. For
 * each item, every child wrapper of the layout is replaced by the item's own wrapper when one
 * exists under the same key. The template is then rendered with that wrapper and the item's
 * position. Pages accumulate in item order, then wrapper order. Styling follows the stack mapper,
 * except that size comes only from the wrapper.
 */
package app.widget.mapper

import app.dashboard5.DashboardComponentFactory
import app.layout.PagerLayout
import widget.style.toPaddingValues
import app.widget2.WidgetRenderer
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.getKey
import ralvolor.parseColor
import ralvolor.percentageToDp
import ralvolor.toCornerShape
import widget.renderer.WidgetComponentRenderer

class ListWidgetMapper : DashboardComponentFactory {

    override fun createComponent(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        index: Int,
        baseComponents: Map<String, Component>,
        children: List<Component>,
        uiWidgetProcessor: WidgetComponentRenderer
    ): WidgetRenderer {

        val layoutChildren = mutableListOf<WidgetRenderer>()

        // Only the first layout child names the template. A null or empty child list leaves the id
        // null.
        val componentChildren = component.layout?.childrens?.firstOrNull()?.component

        // The first child of the layout is the template rendered once per item
        val sliderComponentChildren = widget.layout.component.childComponents.firstOrNull {
            it.id == componentChildren
        } ?: baseComponents[componentChildren]

        // The lambda's index shadows the parameter, so each render receives the item's own
        // position. For example, 3 items and 2 layout children give up to 6 render calls, all with
        // the same template but different wrappers. Null items produce an empty pager.
        widget.items?.forEachIndexed { index, componentItem ->
            component.layout?.childrens?.forEach { childWrapperIntite ->
                val wrapper =
                    componentItem.componentWrapperMap?.get(childWrapperIntite.getKey())
                        ?: childWrapperIntite

                // If no template was found, nothing is rendered and the pager has no pages.
                sliderComponentChildren?.let { comp ->
                    uiWidgetProcessor.render(
                        widget,
                        baseComponents,
                        comp,
                        wrapper,
                        children,
                        index
                    )
                }?.let { layoutChildren.add(it) }
            }
        }

        val visibility = componentWrapper.config?.visibility ?: true
        val padding = (componentWrapper.style?.padding
            ?: component.layout?.style?.padding).toPaddingValues()
        // Unlike padding, background, corners and border, size has no fallback to the layout
        // style.
        val size = componentWrapper.style?.size
        val width = size?.width ?: size?.widthPercentage?.percentageToDp()
        val height = size?.height ?: size?.heightPercentage?.percentageToDp()
        val background =
            componentWrapper.style?.backgroundColor
                ?: component.layout?.style?.backgroundColor
        val color = background.parseColor()
        val cornerRadius =
            componentWrapper.style?.cornerRadius
                ?: component.layout?.style?.cornerRadius
        val cornerShape = cornerRadius.toCornerShape()
        val border = componentWrapper.style?.border ?: component.layout?.style?.border
        // The widget's unique id is passed as the pager key.
        return PagerLayout(
            isVisible = visibility,
            padding = padding,
            height = height,
            width = width,
            bgColor = color,
            bgShape = cornerShape,
            border = border,
            key = widget.uniqueId,
            children = layoutChildren,
            indicatorConfig = PagerIndicatorConfig.createDefault()
        )
    }

}
