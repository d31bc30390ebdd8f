/*
 * Describes one learning object with detail fields such as skip permission, scoring, attempt and
 * visit flags, hint text and transcriptions, layered on WelbeTraVo. The constructor forwards the
 * shared fields to WelbeTraVo. This class overrides selection, scoring and ContentObject identity.
 * Selection mode is pinned off, while canSelect decides from type, subtype and inherited download
 * fields. Equality extends the superclass's with three flags, and embedQuestionBasicVo repackages
 * id, subtype and title.
 */
package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.database.entities.content.MediaLoPreference
import com.caltavik.android.database.entities.content.Transcription
import com.caltavik.android.database.enums.CatalogContentType
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.EmbeddWelbeTraState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.LikeDislikeState
import com.caltavik.android.vos.content.ContentObject
import app.download.db.DownloadState
import com.google.gson.annotations.SerializedName

/**
 * A learning object with its detail fields, where most arguments pass straight through to
 * WelbeTraVo.
 */
open class WelbeTraDetailVo(
    val allowSkip: Boolean,
    val contentScoring: Boolean,
    val entityContentScoring: Boolean? = null,
    val attempted: Boolean,
    private val visited: Boolean,
    val hintText: String?,
    private val embedEntityType: EntityType?,
    private val embedEntityId: String?,
    val entityVersion: Int,
    val visitLater: Boolean,
    val mediaLoPreference: MediaLoPreference?,
    val transcriptionList: List<Transcription>? = ArrayList(),
    lastAccessed: Long? = null,
    id: String,
    entityId: String,
    type: WelbeTraType,
    position: Int,
    state: WelbeTraState,
    completionState: CompletionState,
    sequence: Int,
    topicId: String,
    topicName: String,
    displayIndex: Int?,
    showFacto: Boolean,
    downloadable: Boolean,
    subType: WelbeTraType?,
    title: String?,
    downloadableFactoCount: Int,
    embeddState: EmbeddWelbeTraState?,
    downloadState: DownloadState?,
    duration: Int?,
    url: String?,
    embeddedCategory: CatalogContentType?,
    embeddedSubCategory: String?,
    thumbnail: String?,
    likeDislikeState: LikeDislikeState?,
    viewCount: Int,
    isPreview: Boolean,
    rank: Int = 0,
    val quesText: String? = null,
    val topicDisplayIndex: Int? = null
) : WelbeTraVo(
    id, entityId, type, position, state, completionState, sequence, topicId, topicName, displayIndex,
    showFacto, downloadable, subType, title, downloadableFactoCount, downloadState, duration, url,
    embedLoStatus = embeddState,
    catalogSourceType = embeddedCategory,
    catalogSourceId = embeddedSubCategory,
    catalogSourceTitle = thumbnail,
    likeDislikeState = likeDislikeState,
    allowMediaDownload = viewCount,
    showFacto = isPreview,
    downloadableFactoCount = rank,
    timeStamp = lastAccessed
) {
    // Selection mode is always kept off for detail items
    @SerializedName("overrideInSelectionMode")
    override var inSelectionMode = false
        set(inSelectionMode) {
            // Whatever value a caller assigns is discarded and the backing field is written false
            // again, so reads always return false.
            field = false
        }

    // Quiz and survey items report scoring on regardless of contentScoring; every other item
    // returns the contentScoring constructor flag.
    override fun isScoringEnabled(): Boolean =
        if (isQuiz() || isSurvey()) true else contentScoring

    // Mandatory is the inverse of allowSkip, so an item that cannot be skipped is mandatory.
    val isMandatory: Boolean
        get() = !allowSkip

    override fun canSelect(): Boolean {
        // Because && binds tighter than ||, the item qualifies when its type is learning content
        // or assetted media, or when the inherited showFacto is true with a positive
        // downloadableFactoCount. It then needs a subType outside the eight listed types. For
        // example, assetted media with subType YOUTUBE gives false, and with a null subType gives
        // true.
        return (type === WelbeTraType.LO_LEARNING_CONTENT
                || type === WelbeTraType.LO_ASSETTED_MEDIA
                || showFacto && downloadableFactoCount > 0) && subType !== WelbeTraType.EMBED
                && subType !== WelbeTraType.YOUTUBE && subType !== WelbeTraType.ARCHIVE
                && subType !== WelbeTraType.IFRAME && subType !== WelbeTraType.PREZI
                && subType !== WelbeTraType.SLIDESHARE && subType !== WelbeTraType.HANDOUT
                && subType !== WelbeTraType.SWF
    }

    // ContentObject identity reuses the learning object id, reports LEARNING_OBJECT as type and
    // the optional subType as subtype.
    override val contentId: String get() = id

    override val contentType: ContentObject.ContentType get() = ContentObject.ContentType.LEARNING_OBJECT

    override val contentSubtype: WelbeTraType? get() = subType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelbeTraDetailVo) return false
        // Besides the superclass comparison, only attempted, visited and visitLater are checked,
        // so fields such as allowSkip or hintText do not affect equality.
        if (!super.equals(other)) return false
        if (attempted != other.attempted) return false
        if (visited != other.visited) return false
        if (visitLater != other.visitLater) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same three flags into the superclass hash, keeping hashCode consistent with
        // equals.
        var result = super.hashCode()
        result = 31 * result + attempted.hashCode()
        result = 31 * result + visited.hashCode()
        result = 31 * result + visitLater.hashCode()
        return result
    }

    val embedQuestionBasicVo: EmbedQuestionBasicVo
        get() {
            // A new object is built on every read, with the subtype enum name as contentFileType,
            // id as contentFileId and title as contentFileName.
            return EmbedQuestionBasicVo(
                this.subType?.name ?: "",
                id,
                this.title ?: ""
            )
        }
}
