/*
 * Builds a grid layout renderer for a dashboard container component. One component, the one named
 * by the last child wrapper, is rendered once for every widget item and child wrapper pair. An
 * item's own wrapper override, when present, is used in place of the shared wrapper. The rendered
 * children keep item-then-wrapper order inside the grid. Each style value comes from the wrapper
 * first and from the component's layout style second.
 */
package app.widget.mapper

import app.dashboard5.DashboardComponentFactory
import app.layout.GridLayout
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

class ContainerWidgetMapper: DashboardComponentFactory {
    override fun createComponent(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        index: Int,
        baseComponents:  Map<String,Component>,
        children: List<Component>,
        uiWidgetProcessor: WidgetComponentRenderer
    ): WidgetRenderer? {
        val renderers=ArrayList<WidgetRenderer>()
       // Only the last wrapper chooses which component is rendered, yet every wrapper still
       // triggers its own render of that component.
       val childRenderId= component.layout?.childrens?.lastOrNull()?.component
        // The widget's own child components are searched first, then the shared base components.
        val widgetRender= widget.layout.component.childComponents.find {
            it.id==childRenderId
        } ?: baseComponents[childRenderId]
        // With 2 items and 3 child wrappers this makes up to 6 render calls, and renders that
        // return null are dropped; nothing is rendered when items or childrens is null or no
        // component was found.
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

        // Only an explicit false hides the container; a missing config or visibility counts as
        // visible, and the flag is handed to the grid.
        val isVisible = componentWrapper.config?.visibility != false
        val padding = componentWrapper.style?.padding?: component.layout?.style?.padding
        val paddingValues=padding.toPaddingValues()
        // An absolute width wins over a percentage; with no size style both dimensions stay null.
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
        val gridLayoutConfig = component.layout?.style?.gridLayoutConfig

        return GridLayout(
            isVisible,
            paddingValues,
            heightComp,
            widthComp,
            bgColor,
            cornerRadius,
            border,
            widget.uniqueId,
            gridLayoutConfig,
            renderers
        )
    }




}
