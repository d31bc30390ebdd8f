/*
 * Loads a remote image through the image loader supplied by the dashboard dependencies and lays it
 * out in a box with bounded height, or draws nothing when hidden. Once the load succeeds, the
 * width-to-height ratio is read from the painter. That ratio goes to the size modifier along with
 * the fixed width, height, scale and enforce flag, so the size can change after loading finishes.
 * The component's action is attached to the image, and the picture can be mirrored in
 * right-to-left layouts.
 */
package com.caltavik.android.widget.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import modifiers.componentAction
import modifiers.imageSize
import coil.size.Precision
import app.widget2.WidgetRenderer
import app.dashboard4.DashboardDependencies

data class ImageUIWidget(
    val isVisible: Boolean,
    val imageUrl: String,
    val padding: PaddingValues,
    val cacheKey: String,
    val contentScale: ContentScale,
    val forceLayoutDirection: Boolean,
    val action: ComponentAction?,
    val width: Float?,
    val height: Float?,
    val imageMaxHeight: Dp,
    val imageMinHeight: Dp,
    val enforce: Boolean,
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        scope: SpacerScope?,
    ) {
        if (isVisible) {
            // Padding sits outside the height bounds, so the limits apply to the area inside it;
            // for example, a minimum of 100dp and a maximum of 300dp keep the inner box between
            // 100 and 300dp tall.
            BoxWithConstraints(modifier = Modifier
                .padding(padding)
                .heightIn(min = imageMinHeight, max = imageMaxHeight),
            ) {
                // The memory cache and disk cache both use cacheKey, so requests that share a key
                // share cached entries whatever their URL. EXACT precision asks the loader to
                // decode at exactly the resolved size.
                val painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .precision(Precision.EXACT)
                        .memoryCacheKey(MemoryCache.Key(key = cacheKey))
                        .diskCacheKey(cacheKey)
                        .build(),
                    imageLoader = sduiModel.imageLoader,
                    contentScale = contentScale
                )
                // Width-to-height ratio of the loaded image, null until loading succeeds
                val aspectRatio = remember {
                    // This reads painter.state, so the value is recomputed whenever the load state
                    // changes; for example, an intrinsic size of 400 by 200 gives 2.0.
                    derivedStateOf {
                        if (painter.state is AsyncImagePainter.State.Success) {
                            (painter.state as AsyncImagePainter.State.Success).painter.intrinsicSize.let {
                                it.width / it.height
                            }
                        } else {
                            null
                        }
                    }
                }
                val layoutDirection = LocalLayoutDirection.current
                // The modifier chain applies the optional mirror first, then the action handler,
                // then sizing. Sizing gets the current ratio, which stays null while loading and
                // after a failed load.
                Image(
                    painter = painter,
                    contentDescription = "picture",
                    // Mirrors the image horizontally in right-to-left layouts when requested
                    modifier = (if (forceLayoutDirection && layoutDirection == LayoutDirection.Rtl) Modifier.scale(-1f, 1f) else Modifier)
                        .componentAction(sduiModel, action)
                        .imageSize(width, height, contentScale, enforce, aspectRatio.value),
                    contentScale = contentScale,
                )
            }
        }
    }
}
