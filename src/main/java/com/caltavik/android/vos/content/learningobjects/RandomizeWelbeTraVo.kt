package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject

/**
 * Stand-alone item of type and subtype LO_RANDOMIZE. All inherited fields are fixed to neutral
 * values: unlocked, zero score, no download, no title. topicsId becomes the inherited topicId and
 * defaults to empty.
 */
data class RandomizeWelbeTraVo(
    override val id: String,
    val randomize: Int,
    private val topicsId: String = ""
) : WelbeTraDetailVo(
    isIllustrated = false,
    hasParticipants = false,
    completionState = CompletionState.NONE,
    isLocked = false,
    isNext = false,
    displayIndex = null,
    subType = WelbeTraType.LO_RANDOMIZE,
    title = null,
    contentParts = 0,
    isAssessment = false,
    id = id,
    description = "",
    type = WelbeTraType.LO_RANDOMIZE,
    maxScore = 0,
    state = WelbeTraState.NONE,
    score = 0,
    topicId = topicsId,
    topicName = "",
    selfReviewDocumentUrl = null,
    isMicroCoursePacked = false,
    isMicroCourseMissionCount = 0,
    lockedState = false,
    downloadStatus = null,
    downloadProgress = null,
    downloadId = null,
    navigationCount = 0,
    downloadableFactoCount = 0,
    hasUnreadMessage = false,
    thumbnailUrl = null,
    summary = null,
    startTime = null,
    endTime = null,
    embedLoStatus = null,
    catalogSourceType = null,
    catalogSourceId = null,
    catalogSourceTitle = null,
    likeDislikeState = null
) {

    override var isSelected: Boolean = false
    override var inSelectionMode: Boolean = false

    /**
     * Never offered for selection, whatever the selection mode.
     */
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
     * The explicit equals and hashCode replace the generated ones and compare only id, randomize
     * and topicsId. Inherited fields are fixed constants, so they add nothing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RandomizeWelbeTraVo) return false

        if (id != other.id) return false
        if (randomize != other.randomize) return false
        if (topicsId != other.topicsId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + randomize
        result = 31 * result + topicsId.hashCode()
        return result
    }
}
