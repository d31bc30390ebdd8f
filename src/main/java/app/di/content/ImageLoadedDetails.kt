/*
 * Carries a row position, its row item and that row's image loading state.
 */
package app.di.content

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.media.ImageLoadingState

class ImageLoadedDetails(
        val position: Int,
        private val item: RecyclerRowItem<String>,
        val imageLoadingState: ImageLoadingState
)
