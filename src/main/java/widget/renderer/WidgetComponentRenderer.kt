/*
 * Chooses and runs the factory that builds a renderer for one component of a dashboard widget.
 * Display components such as text or images are looked up by their ComponentType name. Anything
 * else is treated as a layout and looked up by the containing component's layout style. Both
 * lookups use maps built once per instance, so the same factories are reused across render calls.
 * A type or style with no entry makes render return null. The renderer passes itself to layout
 * factories as componentRenderer.
 */
package widget.renderer

import app.dashboard.fonts.FontFactory
import app.dashboard5.DashboardComponentFactory
import app.widget.mapper.ComponentItemMapper
import app.widget.mapper.ComponentWidgetMapper
import app.widget.mapper.ContainerWidgetMapper
import app.widget.mapper.FadingListWidgetMapper
import app.widget.mapper.LayoutComponentMapper
import app.widget.mapper.ListWidgetMapper
import app.widget.mapper.VerticalListWidgetMapper
import app.widget.mapping.BadgeWidgetFactory
import app.widget.mapping.BoxWidgetFactory
import app.widget.mapping.GradientMapper
import app.widget.mapping.HtmlTextMapper
import app.widget.mapping.IconMapper
import app.widget.mapping.ImageMapper
import app.widget.mapping.LabelStyleMapper
import app.widget.mapping.RichTextWidgetFactory
import app.widget.mapping.TextWidgetFactory
import app.widget.mapping.ValueMapper
import app.widget.mapping.VideoWidgetFactory
import app.widget2.WidgetRenderer
import com.caltavik.felix.widget.beans.ComponentType
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.LayoutStyle
import com.caltavik.felix.widget.beans.dashboard.Widget
import ui.dashboard.ComponentViewFactory

class WidgetComponentRenderer(private val typeFaceProvider: FontFactory) {

    /**
     * Keyed by enum name strings; RichTextWidgetFactory shares the font provider given to this
     * renderer.
     */
    private val componentRenderers: Map<String, ComponentViewFactory> = mapOf(
        ComponentType.TextComponent.name        to RichTextWidgetFactory(typeFaceProvider),
        ComponentType.HTMLTextComponent.name    to HtmlTextMapper(),
        ComponentType.ProgressBarComponent.name to BadgeWidgetFactory(),
        ComponentType.Spacer.name               to LabelStyleMapper(),
        ComponentType.ImageComponent.name       to ImageMapper(),
        ComponentType.IconFont.name             to IconMapper(),
        ComponentType.GradientComponent.name    to GradientMapper(),
        ComponentType.WebViewComponent.name     to TextWidgetFactory(),
        ComponentType.CustomWebViewComponent.name to ValueMapper(),
        ComponentType.VideoComponent.name       to VideoWidgetFactory(),
        ComponentType.VideoWebComponent.name    to BoxWidgetFactory()
    )

    /**
     * LayoutStyle.None has no entry, so a component without a known layout gets a null renderer.
     */
    private val layoutRenderers: Map<String, DashboardComponentFactory> = mapOf(
        LayoutStyle.Grid.name           to ContainerWidgetMapper(),
        LayoutStyle.HorizontalList.name to FadingListWidgetMapper(),
        LayoutStyle.HorizontalStack.name to ComponentWidgetMapper(),
        LayoutStyle.Pager.name         to ListWidgetMapper(),
        LayoutStyle.VerticalList.name  to VerticalListWidgetMapper(typeFaceProvider),
        LayoutStyle.VerticalStack.name to ComponentItemMapper(),
        LayoutStyle.ZStack.name        to LayoutComponentMapper()
    )

    fun render(
        widget: Widget,
        baseComponents: Map<String, Component>,
        component: Component,
        componentWrapper: ComponentWrapper,
        children: List<Component>,
        layoutIndex: Int
    ): WidgetRenderer? {

        val items = widget.items
        // The list item is null when the widget has no items. Otherwise layoutIndex must be a
        // valid index; with three items and layoutIndex 1, the second item is used.
        val listItem = if(items.isNullOrEmpty()) null else items[layoutIndex]

        // The display check runs first, so a wrapper whose component maps to a real type never
        // reaches the layout path.
        val componentType = ComponentType.of(componentWrapper.component)
        // if it is a display component, like text, gradient, image etc.
        if (componentType != ComponentType.None) {
            return componentRenderers[componentType.name]?.create(
                widget = widget,
                containingComponent = component,
                componentWrapper = componentWrapper,
                listItem = listItem
            )
        }
        // if it is a layout component, like horizontal stack, vertical stack, grid etc.
        val layout = component.layout?.getLayoutStyle() ?: LayoutStyle.None
        // A missing layout or style falls back to None and so yields null. Layout factories get
        // the base components and the children to lay out.
        return layoutRenderers[layout.name]?.createComponent(
            widget = widget,
            parent = component,
            componentWrapper = componentWrapper,
            layoutIndex = layoutIndex,
            components = baseComponents,
            children = children,
            componentRenderer = this)
    }
}
