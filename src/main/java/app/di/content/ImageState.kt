/*
 * Holds a MediaVo plus entityId, welbeTraId and prevWelbeTraScore, exposed through the
 * ContentState overrides.
 */
package app.di.content

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.media.MediaVo

data class ImageState(
    override val vo: MediaVo,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int
) : ContentState<MediaVo>
