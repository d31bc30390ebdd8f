/*
 * Immutable snapshot that pairs a loaded EmbeddedContentVo with its entity id, content id and
 * previous score value.
 */
package com.caltavik.android.modules.content.media.embded

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.media.EmbeddedContentVo

data class EmbeddedContentState(
    override val vo: EmbeddedContentVo,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int
) : ContentState<EmbeddedContentVo>
