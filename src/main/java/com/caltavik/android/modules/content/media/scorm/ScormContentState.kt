/*
 * Holds the SCORM content state: the loaded vo, its entity and item ids, and the score recorded
 * before this session.
 */
package com.caltavik.android.modules.content.media.scorm

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.media.ScormContentVo

data class ScormContentState(
    override val vo: ScormContentVo,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int
) : ContentState<ScormContentVo>
