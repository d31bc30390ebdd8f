/*
 * Maps a dashboard component to a video renderer: the component's value is the video source, meta
 * supplies the thumbnail and title, and the style supplies padding, content scaling and size.
 */
package app.widget.mapping

import com.caltavik.android.widget.ui.VideoUIWidget
import com.caltavik.android.widget.ui.toContentScale
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem
import ralvolor.percentToDp
import ui.dashboard.ComponentViewFactory
import app.widget2.WidgetRenderer
import widget.style.toPaddingValues

class VideoWidgetFactory : ComponentViewFactory {

    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        parentListItem: ListComponentItem?
    ): WidgetRenderer {
        // Uses the wrapper's value, else the parent list item's value, else an empty string.
        val value = componentWrapper.value ?: parentListItem?.value.orEmpty()
        // Missing thumbnail or title meta entries become empty strings; absolute width and height
        // win over percentages, and each size may be null when its style entries are unset.
        return VideoUIWidget(
            value,
            componentWrapper.meta["thumbnail"] as String? ?: "",
            componentWrapper.meta["title"] as String? ?: "",
            widget.uniqueId,
            padding = (componentWrapper.style?.padding ?: component.layout?.style?.padding).toPaddingValues(),
            contentScale = componentWrapper.style.toContentScale(),
            width = (componentWrapper.style?.size?.width ?: componentWrapper.style?.size?.widthPercentage?.percentToDp()),
            height = (componentWrapper.style?.size?.height ?: componentWrapper.style?.size?.heightPercentage?.percentToDp()),
            maxHeight = componentWrapper.style?.size?.maxHeight,
            minHeight = componentWrapper.style?.size?.minHeight,
        )
    }

}
