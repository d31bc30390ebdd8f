package app.viewer

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.media.DocVo

/**
 * As a data class, equals, hashCode and copy cover all four fields, prevWelbeTraScore
 * included.
 */
data class DocState(
    override val vo: DocVo,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int
) : ContentState<DocVo>
