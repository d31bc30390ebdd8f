/*
 * Maps a component to an image widget. The image URL is resolved from the wrapper or the list
 * item. Size limits, padding, content scale and a cache key are derived from the wrapper's style
 * and passed with the wrapper's action to ImageUIWidget.
 */
package app.widget.mapping

import android.net.Uri
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem
import com.caltavik.android.widget.ui.ImageUIWidget
import com.caltavik.android.widget.ui.toContentScale
import app.widget2.WidgetRenderer
import ui.dashboard.ComponentViewFactory
import app.util.ensureHttpsPrefix
import layoututils.PaddingMapper
import androidx.compose.ui.unit.Dp

class ImageMapper : ComponentViewFactory {
    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        listComponentItem: ListComponentItem?
    ): WidgetRenderer {
        val value = if (componentWrapper.value != null) {
            componentWrapper.value ?: ""
        } else {
            listComponentItem?.value ?: ""
        }

        // Both an empty value and the literal text "null" yield an empty URL. Anything else goes
        // through ensureHttpsPrefix.
        val imageUrl = if (value.isNullOrEmpty() || value == "null") {
            ""
        } else {
            value.ensureHttpsPrefix()
        }

        val visible = componentWrapper.config?.visibility ?: true && !imageUrl.isBlank()

        val width = componentWrapper.style?.size?.width

        val height = componentWrapper.style?.size?.height

        // A missing max height falls back to Dp.Unspecified.
        val maxHeight = componentWrapper.style?.size?.maxHeight?.let { maxHeight ->
            Dp(maxHeight)
        } ?: Dp.Unspecified

        // Minimums below 1, such as 0 or 0.5, count as unset, while 120 gives Dp(120). Max height
        // has no such floor.
        val minHeight = componentWrapper.style?.size?.minHeight?.let { minHeight ->
            if (minHeight >= 1f) {
                Dp(minHeight)
            } else {
                Dp.Unspecified
            }
        } ?: Dp.Unspecified

        val forceRtlForStretch = componentWrapper.style?.forceLayoutDirection ?: false

        val padding =
            componentWrapper.style?.padding ?: component.layout?.style?.padding

        // The query string is dropped, so for instance img.png?v=1 and img.png?v=2 share one cache
        // key, while imageUrl keeps the query.
        val cacheKey = Uri.parse(imageUrl).buildUpon()
            .clearQuery()
            .build()
            .toString()
        // toContentScale is called on the possibly null style.
        val contentScale = componentWrapper.style.toContentScale()
        val action = componentWrapper.action

        // enforce is set whenever the style carries a viewScaleWrapper, whatever its contents.
        val hasTransform = componentWrapper.style?.viewScaleWrapper != null
        return ImageUIWidget(
            isVisible = visible,
            imageUrl = imageUrl,
            padding = PaddingMapper.toPaddingValues(padding),
            cacheKey = cacheKey,
            contentScale = contentScale,
            forceLayoutDirection = forceRtlForStretch,
            action = action,
            width = width,
            height = height,
            imageMaxHeight = maxHeight,
            imageMinHeight = minHeight,
            enforce = hasTransform
        )
    }

}
