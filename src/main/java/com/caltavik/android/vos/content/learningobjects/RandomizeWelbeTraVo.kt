/*
 * Builds a fixed placeholder learning-object item of subtype LO_RANDOMIZE that carries only an id,
 * a randomize value and a topic id. Every other field passed to WelbeTraDetailVo is a constant
 * empty, zero, false, null or NONE value, so the item can't be selected and reports no scoring.
 * Its identity, through equals and hashCode, rests only on the three constructor values.
 */
package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject

data class RandomizeWelbeTraVo(
    override val id: String,
    val randomize: Int,
    private val topicsId: String = ""
) : WelbeTraDetailVo(
    allowSkip = false,
    contentScoring = false,
    completionState = CompletionState.NONE,
    attempted = false,
    visited = false,
    displayIndex = null,
    subType = WelbeTraType.LO_RANDOMIZE,
    title = null,
    hintText = null,
    embedEntityType = null,
    id = id,
    embedEntityId = null,
    type = WelbeTraType.LO_RANDOMIZE,
    entityVersion = 0,
    state = WelbeTraState.NONE,
    visitLater = false,
    topicId = topicsId,
    topicName = "",
    mediaLoPreference = null,
    entityId = "",
    position = 0,
    sequence = 0,
    showFacto = false,
    downloadable = false,
    embeddState = null,
    downloadState = null,
    duration = null,
    url = null,
    embeddedCategory = null,
    downloadableFactoCount = 0,
    embeddedSubCategory = null,
    thumbnail = null,
    viewCount = 0,
    isPreview = false,
    likeDislikeState = null
) {

    override var isSelected: Boolean = false
    override var inSelectionMode: Boolean = false

    override fun canSelect(): Boolean {
        return false
    }

    override fun isScoringEnabled(): Boolean = false

    override val contentId: String
        get() = id
    override val contentSubtype: WelbeTraType
        get() = WelbeTraType.LO_RANDOMIZE
    override val contentType: ContentObject.ContentType
        get() = ContentObject.ContentType.LEARNING_OBJECT
    override val itemId: String
        get() = id

    /**
     * Replaces the generated data-class equality: two items match when id, randomize and topicsId
     * all match, whatever the inherited fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RandomizeWelbeTraVo) return false

        if (id != other.id) return false
        if (randomize != other.randomize) return false
        if (topicsId != other.topicsId) return false

        return true
    }

    /**
     * Mixes the same three values as equals with the 31 multiplier, so equal items hash alike;
     * randomize enters as its raw Int.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + randomize
        result = 31 * result + topicsId.hashCode()
        return result
    }
}
