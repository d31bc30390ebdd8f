/*
 * Content state for a video screen, pairing its VideoVo with entity id, WelbeTra id and previous
 * score.
 */
package app.content2

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.media.VideoVo

data class VideoState(
    override val vo: VideoVo,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int,
) : ContentState<VideoVo>
