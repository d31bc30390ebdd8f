package com.caltavik.android.modules.content.media.embded

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.media.EmbeddedContentVo

/**
 * Must keep ContentState's property names, so the embedded content lives in videoVo.
 */
data class EmbeddedContentState(
    override val videoVo: EmbeddedContentVo,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int
) : ContentState<EmbeddedContentVo>
