/*
 * Holds one embedded-content media item, an HTML source or web URL with an optional thumbnail. The
 * primary constructor takes every scoring and progress field, and a secondary constructor builds
 * an item with none of them. As in the document variant, the overridden getters turn null fields
 * into NONE, 0 or an empty list on each read.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType

/**
 * No parameter has a default here, so state and completionState are null unless supplied, and the
 * getters below report NONE for them.
 */
data class EmbeddedContentVo(
    override val id: String,
    override val type: MediaType,
    override val title: String,
    override val size: Long,
    override val contentParts: Int,
    val htmlsrc: String?,
    private val thumb: String?,
    var webUrl: String?,
    override val maxScore: Int?,
    private val loType: WelbeTraType?,
    private val playSequence: List<PlaySequence>?,
    override var score: Int?,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
) : MediaVo(
    id = id,
    type = type,
    title = title,
    size = size,
    contentParts = contentParts,
    mediaLOType = loType,
) {
    override val loCompletionState: CompletionState
        get() = completionState ?: CompletionState.NONE

    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE

    override val maxScoreValue: Int
        get() = maxScore ?: 0

    override val playSequenceValue: List<PlaySequence>
        get() = playSequence ?: emptyList()

    override val scoreValue: Int
        get() = score ?: 0


    /**
     * Passes null, in order, for maxScore, loType, playSequence, score, state and completionState,
     * so loState is NONE, scoreValue 0 and playSequenceValue empty; the positional order must
     * match the primary constructor.
     */
    constructor(
        id: String,
        type: MediaType,
        title: String,
        size: Long,
        contentParts: Int,
        htmlsrc: String? = null,
        thumb: String? = null,
        webUrl: String?
    ) : this(
        id, type, title, size, contentParts, htmlsrc, thumb, webUrl,
        null, null, null, null, null, null,
    )
}
