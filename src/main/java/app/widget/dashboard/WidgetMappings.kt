/*
 * Turns dashboard Widget and Section data into renderable objects. toUiWidgets and
 * toListItemWidgets walk the layout's mobile children and resolve each child's Component. A
 * component found by id among the child components is replaced by a componentWidgetMap entry, and
 * baseComponents is the fallback; each resolved component goes to the WidgetComponentRenderer, and
 * non-null results are kept. toUiWidget wraps those renders in a PageUIWidgetStack styled from the
 * layout style. buildSectionWidgets flattens sections into widgets with section and page dividers,
 * reusing existing instances that compare equal.
 */
package app.widget.dashboard

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.paging.PagingData
import app.widget.lazygrid.LazyGridWidget
import app.widget2.WidgetRenderer
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.Section
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.getBooleanValue
import com.caltavik.felix.widget.datautils.getKey
import flags.KeyedFeatureFlag
import kotlinx.coroutines.flow.Flow
import layoututils.PaddingMapper
import ralvolor.getColor
import ralvolor.toCornerRadius
import widget.renderer.WidgetComponentRenderer

// Reuses the existing widget instance when it equals the newly built one
fun MutableList<KeyedFeatureFlag>.addWidget(
   newWidget: KeyedFeatureFlag,
   existingWidgets: KeyedFeatureFlag?
) {
   // When the two compare equal, the instance already held by the caller is added instead of the
   // freshly built copy.
   if (existingWidgets != null && newWidget == existingWidgets) {
      add(existingWidgets)
   } else {
      add(newWidget)
   }
}

fun Widget.toUiWidgets(
   baseComponents: Map<String, Component>,
   uiWidgetProcessor: WidgetComponentRenderer
): List<WidgetRenderer> {
   val uiWidgets = mutableListOf<WidgetRenderer>()
   val layoutComponent = layout.component
   layoutComponent.mobileLayout.childrens.forEach { componentWrapper ->
      var component: Component? = layoutComponent.childComponents.find { component ->
         component.id == componentWrapper.component
      }
      // A componentWidgetMap entry under the found component's key takes the place of the
      // component matched by id.
      val overridden = componentWidgetMap?.get(component.getKey())
      if (overridden != null) {
         component = overridden
      }
      // baseComponents is consulted only when neither lookup gave a component, and if it also
      // misses, this child produces nothing.
      if (component == null) {
         component = baseComponents[componentWrapper.component]
      }
      component?.let {
         // Every child is rendered with the layout's child components and layoutIndex 0, and a
         // null render is dropped.
         uiWidgetProcessor.render(
            widget = this,
            baseComponents = baseComponents,
            component = it,
            componentWrapper = componentWrapper,
            children = layoutComponent.childComponents,
            layoutIndex = 0
         )?.let { uiWidget ->
            uiWidgets.add(uiWidget)
         }
      }
   }

   return uiWidgets
}

fun Widget.toGridSection(
   pagedUiWidgetList: Flow<PagingData<WidgetRenderer>>,
): LazyGridWidget {
   // A missing layout, component or style leaves padding and grid config null when the grid is
   // built; the paged list is passed through as is.
   val widgetStyle = layout?.component?.mobileLayout?.style
   return LazyGridWidget(
      paddingValues = PaddingMapper.toPaddingValues(widgetStyle?.padding),
      gridLayoutConfig = widgetStyle?.gridLayoutConfig,
      pagedUiWidgetList = pagedUiWidgetList
   )
}

fun Widget.toUiWidget(
   baseComponents: Map<String, Component>,
   uiWidgetProcessor: WidgetComponentRenderer,
): PageUIWidgetStack {
   val widgetStyle = layout?.component?.mobileLayout?.style
   return PageUIWidgetStack(
      id = id,
      name = name,
      paddingValues = PaddingMapper.toPaddingValues(widgetStyle?.padding),
      bgColor = widgetStyle?.backgroundColor.getColor(),
      bgShape = widgetStyle?.cornerRadius.toCornerRadius(),
      hasError = hasError == true,
      loading = isLoading == true,
      uniqueId = uniqueId,
      children = toUiWidgets(baseComponents, uiWidgetProcessor),
   )
}
fun List<Section>.buildSectionWidgets(
   baseComponents: Map<String, Component>,
   widgets: SnapshotStateList<KeyedFeatureFlag>,
   uiWidgetProcessor: WidgetComponentRenderer
): List<KeyedFeatureFlag> {
   val finalList = mutableListOf<KeyedFeatureFlag>()
   forEachIndexed { index, section ->
      val showSeparator = section.config?.getBooleanValue("showSeparator") ?: true
      val widgetList = section.widgets
      // A section with null widgets adds nothing, not even a page divider after it.
      if (widgetList != null) {
         widgetList.forEachIndexed { widgetIndex, widget ->
            val matchingFirebaseWidget = widgets.find { firebaseWidget ->
               firebaseWidget.key == widget.uniqueId
            }
            finalList.addWidget(widget.toUiWidget(baseComponents, uiWidgetProcessor), matchingFirebaseWidget)
            // Separators go only between widgets: for widgets with uniqueIds a, b and c, dividers
            // keyed a_widgetIndex0 and b_widgetIndex1 follow a and b, and none follows c.
            if (widgetIndex < widgetList.size - 1) {
               if (showSeparator) {
                  val uniqueIndexId = widget.uniqueId + "_widgetIndex" + widgetIndex
                  val firebaseSectionDividerWidget =
                     widgets.find { firebaseWidget -> firebaseWidget.key == uniqueIndexId }
                  finalList.addWidget(SectionDivider(key = uniqueIndexId), firebaseSectionDividerWidget)
               }
            }
         }
         // A page divider follows every section but the last, keyed by section index: three
         // sections give pageDivider0 and pageDivider1.
         if (index < size - 1) {
            val uniqueIndexId = "pageDivider${index}"
            val firebasePageDividerWidget =
               widgets.find { firebaseWidget -> firebaseWidget.key == uniqueIndexId }
            finalList.addWidget(
               PageDividerWidget(key = uniqueIndexId),
               firebasePageDividerWidget
            )
         }
      }
   }
   return finalList
}

internal fun Widget.toListItemWidgets(
   baseComponents: Map<String, Component>,
   uiWidgetProcessor: WidgetComponentRenderer,
): List<WidgetRenderer> {
   val uiWidgets = mutableListOf<WidgetRenderer>()
   val layoutComponent = layout.component
   // The full set of layout children is repeated once per item, so two items and three children
   // give up to six renders, and null items give an empty list.
   items?.forEachIndexed { index, item ->
      layoutComponent.mobileLayout.childrens.forEach { componentWrapper ->
         var component: Component? = layoutComponent.childComponents.find { c ->
            c.id == componentWrapper.component
         }
         val overridden = componentWidgetMap?.get(component.getKey())
         if (overridden != null) {
            component = overridden
         }
         if (component == null) {
            component = baseComponents[componentWrapper.component]
         }

         // An item can replace a child's props with its own componentWrapperMap entry under the
         // wrapper's key, and otherwise the layout's wrapper is used.
         val overriddenComponentProps =
            item.componentWrapperMap?.get(componentWrapper.getKey()) ?: componentWrapper
         component?.let {
            // Unlike toUiWidgets, no child components are passed, and layoutIndex carries the
            // item's index.
            uiWidgetProcessor.render(
               widget = this,
               baseComponents = baseComponents,
               component = it,
               componentWrapper = overriddenComponentProps,
               children = emptyList(),
               layoutIndex = index
            )?.let { uiWidget ->
                  uiWidgets.add(uiWidget)
               }
         }
      }
   }
   return uiWidgets
}
