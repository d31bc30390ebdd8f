package com.caltavik.android.modules.content.base

import com.caltavik.android.vos.content.quiz.IContentVO

/**
 * One scored step of a content item's progress pipeline: the updated content, the ids it is saved
 * under and the score it had before this step.
 */
interface ContentState<VO : IContentVO> {
    val vo: VO
    val entityId: String
    val welbeTraId: String
    val prevWelbeTraScore: Int
}
