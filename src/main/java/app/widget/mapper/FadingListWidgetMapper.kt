/*
 * Builds a horizontal list renderer with a fading edge for a dashboard component. Children are
 * produced as in the container mapper: the component named by the last child wrapper is rendered
 * for every widget item and child wrapper pair, with an item's own wrapper override used when
 * present. Style and fading edge values come from the wrapper first and the component's layout
 * style second. A wrapper whose visibility is explicitly false yields no renderer.
 */
package app.widget.mapper

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dashboard5.DashboardComponentFactory
import app.layout.HorizontalListLayout
import app.widget2.WidgetRenderer
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.getKey
import ralvolor.parseColor
import ralvolor.percentToDp
import ralvolor.toCornerRadius
import widget.renderer.WidgetComponentRenderer
import widget.style.toPaddingValues

class FadingListWidgetMapper: DashboardComponentFactory {
    override fun createComponent(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        index: Int,
        baseComponents:  Map<String,Component>,
        children: List<Component>,
        uiWidgetProcessor: WidgetComponentRenderer
    ): WidgetRenderer?{
        val renderers=ArrayList<WidgetRenderer>()
        // The last child wrapper alone decides which component is rendered, but each wrapper still
        // causes a separate render of it.
        val childRenderId= component.layout?.childrens?.lastOrNull()?.component
        // The widget's own child components are searched before the shared base components.
        val widgetRender= widget.layout.component.childComponents.find {
            it.id==childRenderId
        } ?: baseComponents[childRenderId]
        // Two items and two child wrappers give up to four renders in item-then-wrapper order;
        // null renders are skipped, and nothing is rendered when items, childrens or the component
        // is missing.
        widget.items?.forEachIndexed { itemPosition, item ->
            component.layout?.childrens?.forEach { componentWrapper ->
                val  componentWrapperMap=item.componentWrapperMap?.get(componentWrapper.getKey()) ?:componentWrapper
                if(widgetRender!=null) {
                    val renderer = uiWidgetProcessor.render(widget=widget, componentWrapper=componentWrapperMap,
                        component = widgetRender, baseComponents=baseComponents, children = children, layoutIndex =itemPosition )
                    renderer?.let {
                        renderers.add(renderer)
                    }
                }
            }
        }

         val isVisible= componentWrapper.config?.visibility != false
        // The null return comes after every child has already been rendered, so that work is still
        // done for a hidden list.
        if (!isVisible) return null
        val padding = componentWrapper.style?.padding?: component.layout?.style?.padding
        val paddingValues=padding.toPaddingValues()
        // An absolute width or height wins over a percentage; with no size style both stay null.
        val widthComp= componentWrapper.style?.size?.let {
            it.width ?: it.widthPercentage?.percentToDp()
        }
        val heightComp= componentWrapper.style?.size?.let {
            it.height ?: it.heightPercentage?.percentToDp()
        }
        val background = componentWrapper.style?.backgroundColor?: component.layout?.style?.backgroundColor
        val bgColor= background.parseColor()
        val cornerRadius= (componentWrapper.style?.cornerRadius?:component.layout?.style?.cornerRadius).toCornerRadius()
        val border= componentWrapper.style?.border ?: component.layout?.style?.border
        // Fading edge settings follow the same wrapper-then-layout precedence as the other styles.
        val fadingEdge= componentWrapper.style?.fadingEdge ?: component.layout?.style?.fadingEdge
        // With no fading edge colour the list fades to white, and with no size the edge is 80 dp
        // wide.
        val fadingColor= fadingEdge?.color?.parseColor() ?: Color.White
        val fadingSize= fadingEdge?.size?.dp ?: 80.dp
        // Gradient running into the fading edge colour.
        val fadingBrush=  Brush.horizontalGradient(listOf(Color.Transparent,fadingColor))
        // No visibility flag is passed, because a hidden list has already returned null.
        return HorizontalListLayout(
            paddingValues,
            heightComp,
            widthComp,
            bgColor,
            cornerRadius,
            border,
            fadingBrush,
            fadingSize,
            widget.uniqueId,
            renderers
        )
    }

}
