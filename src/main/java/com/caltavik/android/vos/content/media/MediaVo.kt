/*
 * Shared base for media content values: it holds id, type, title, size and content-part count, and
 * derives welbeTraType from an optional learning-object type.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.content.quiz.IContentVO

abstract class MediaVo(
    override val id: String,
    open val type: MediaType,
    open val title: String,
    open val size: Long,
    open val contentParts: Int,
    private val mediaLOType: WelbeTraType? = null,
) : IContentVO {
    open val playSequenceValue: List<PlaySequence>
        get() = emptyList()

    /**
     * Adds up each entry's size, so sizes 3 and 5 give 8; an empty sequence gives 0.
     */
    fun getContentPartFromPlaySequence() =
        playSequenceValue.sumOf { it.size }

    override val welbeTraType: WelbeTraType
        get() = mediaLOType ?: WelbeTraType.LO_LEARNING_CONTENT
}
