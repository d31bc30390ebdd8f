/*
 * Events raised from an embedded question view: hint, factopedia and more taps carrying the
 * content they refer to, plus a report of visited ids with a flag for whether the content can be
 * resumed.
 */
package com.caltavik.android.modules.entity.details.embed

import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.vos.content.ContentObject

sealed class EmbedQuestionEvent {
    data class HintClicked(val contentObject: ContentObject? = null) : EmbedQuestionEvent()
    data class FactopediaClicked(val contentObject: ContentObject? = null) : EmbedQuestionEvent()
    data class MoreClicked(val contentViewConfig: ContentViewConfig?, val contentObject: ContentObject?) :
        EmbedQuestionEvent()

    data class VisitedLoList(
        val visitedLoList: List<String>,
        val canResume: Boolean,
    ) : EmbedQuestionEvent()
}
