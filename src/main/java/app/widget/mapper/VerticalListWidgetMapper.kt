/*
 * Expands a widget's items into a VerticalListLayout. One template component is resolved from the
 * first child wrapper. Then every child wrapper of every item is rendered with that template, with
 * the item's wrapper overrides applied. The container takes its key from widget.uniqueId and
 * builds the show-more text style through the injected FontFactory.
 */
package app.widget.mapper

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.getKey
import ralvolor.getColor
import ralvolor.toCornerRadius
import ralvolor.toPercentSize
import app.dashboard5.DashboardComponentFactory
import app.dashboard.fonts.FontFactory
import androidx.compose.ui.text.style.TextAlign
import widget.style.toPaddingValues
import widget.renderer.WidgetComponentRenderer
import app.widget2.WidgetRenderer
import app.layout.VerticalListLayout

class VerticalListWidgetMapper(private val typeFaceProvider: FontFactory) : DashboardComponentFactory {
    override fun createComponent(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        index: Int,
        baseComponents: Map<String, Component>,
        children: List<Component>,
        uiWidgetProcessor: WidgetComponentRenderer
    ): WidgetRenderer {
        val widgetRendererList = arrayListOf<WidgetRenderer>()
        // Only the first child wrapper picks the template, so later wrappers reuse it rather than
        // resolving their own components.
        val layoutComponent = widget.layout.component.childComponents.firstOrNull {
            it.id == component.layout?.childrens?.firstOrNull()?.component
        } ?: baseComponents[component.layout?.childrens?.firstOrNull()?.component]

        // The lambda's index shadows the parameter, so each render receives the item's position.
        // For example, 3 items and 2 wrappers produce up to 6 renderers, ordered item by item.
        // Null items yields an empty list.
        widget.items?.forEachIndexed { index, item ->
            component.layout?.childrens?.forEach { wrapper ->
                val componentWidget = item.componentWrapperMap?.get(wrapper.getKey()) ?: wrapper
                // When no template was found, nothing is rendered.
                layoutComponent?.let {
                    uiWidgetProcessor.render(
                        widget,
                        baseComponents,
                        it,
                        componentWidget,
                        children,
                        index
                    )
                }?.let { widgetRendererList.add(it) }

            }
        }

        return VerticalListLayout(
            isVisible = !(componentWrapper.config?.visibility == false),
            padding = (componentWrapper.style?.padding ?: component.layout?.style?.padding).toPaddingValues(),
            height = componentWrapper.style?.size?.let {
                // Unlike padding and colours, size has no fallback to the layout style. Without a
                // wrapper size, height is null.
                it.height ?: it.heightPercentage?.toPercentSize()
            },
            width = componentWrapper.style?.size?.let {
                it.width ?: it.widthPercentage?.toPercentSize()
            },
            bgColor = (componentWrapper.style?.backgroundColor
                ?: component.layout?.style?.backgroundColor).getColor(),
            bgShape = (componentWrapper.style?.cornerRadius
                ?: component.layout?.style?.cornerRadius).toCornerRadius(),
            border = componentWrapper.style?.border ?: component.layout?.style?.border,
            key = widget.uniqueId,
            listLayoutConfig = component.layout?.style?.listLayoutConfig,
            showMoreTextStyle = typeFaceProvider.createFont(
                component.layout?.style?.listLayoutConfig?.showMoreConfig?.font,
                TextAlign.Start.hashCode()
            ),
            children = widgetRendererList
        )
    }
}
