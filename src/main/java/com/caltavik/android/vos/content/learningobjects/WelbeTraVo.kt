/*
 * Describes one learning-object item with its progress, lock, download and catalog source state.
 * From those fields it derives what screens ask: whether the item is available offline, may be
 * queued for download, is a quiz or survey, may be starred and may be selected. Checks on content
 * kind go to shared extension functions. Several fields are var and change after construction, and
 * equality compares only the progress, lock, download and star fields.
 */
package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.database.enums.CatalogContentType
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.EmbeddWelbeTraState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.LikeDislikeState
import com.caltavik.android.vos.content.ContentObject
import content.types.isAlwaysViewable
import content.types.isExternalAsset
import content.types.isWelbeTra
import content.types.isResponsivePdfViewable
import app.download.db.DownloadState
import app.session.AppSessionStore

open class WelbeTraVo(
        override val id: String,
        val entityId: String,
        val type: WelbeTraType,
        val maxScore: Int,
        var state: WelbeTraState,
        val completionState: CompletionState,
        val score: Int,
        val topicId: String,
        val topicName: String,
        val displayIndex: Int? = null,
        var lockedState: Boolean,
        val isLocked: Boolean,
        val subType: WelbeTraType?,
        var title: String?,
        val contentParts: Int,
        val downloadStatus: DownloadState? = null,
        val downloadProgress: Int? = 0,
        private val downloadId: String? = null,
        var starred: Boolean = true,
        val embedLoStatus: EmbeddWelbeTraState?,
        private val catalogSourceType: CatalogContentType?,
        val catalogSourceId: String?,
        private val catalogSourceTitle: String?,
        var likeDislikeState: LikeDislikeState?,
        private val allowMediaDownload: Int,
        val showFacto: Boolean,
        val downloadableFactoCount: Int = 0,
        var hasEmbedLoQuestion: Boolean? = null,
        private val timeStamp: Long? = null,
        private val eloOfflineAvailable: Boolean? = null
) : BaseWelbeTraVo {


    override var isSelected: Boolean = false
    override var inSelectionMode: Boolean = false

    // Converts the stored timestamp to milliseconds
    fun getTimeStamp(): Long? {
        // For example a stored 5 becomes 5000; a null stays null and no zero is substituted.
        return if (timeStamp != null) {
            timeStamp * 1000
        } else {
            null
        }
    }

    fun availableOffline(): Boolean {
        // Items with an embedded question need both a finished download and eloOfflineAvailable
        // set to true; a null hasEmbedLoQuestion counts as false, and then only the download
        // status is checked.
        return if (hasEmbedLoQuestion == true) {
            downloadStatus == DownloadState.SUCCESS && eloOfflineAvailable == true
        } else {
            downloadStatus == DownloadState.SUCCESS
        }
    }


    fun canSelectForDownload(): Boolean {
        // A download can start when none exists yet or the last one is NONE or CANCELLED; any
        // other status returns false.
        return downloadStatus == null || (downloadStatus == DownloadState.NONE || downloadStatus == DownloadState.CANCELLED)
    }

    fun getLoTitle(): String {
        // Syndicated items show the catalog source title and others their own title; a missing
        // title gives an empty string.
        return if (type == WelbeTraType.LO_SYNDICATE) {
            catalogSourceTitle?.let {
                it
            } ?: ""
        } else {
            title?.let { it } ?: ""
        }

    }

    fun isQuiz(): Boolean {
        return when (type) {
            // NOTE is grouped with the quiz types here, so notes also answer true.
            WelbeTraType.NOTE,
            WelbeTraType.QUIZ_GUESS_WORD,
            WelbeTraType.QUIZ_TEXT_MCQ,
            WelbeTraType.QUIZ_IMAGE_MCQ,
            WelbeTraType.QUIZ_TEXT_MIXMATCH,
            WelbeTraType.QUIZ_IMAGE_MIXMATCH,
            WelbeTraType.QUIZ_LOCATION_ON_MAP,
            WelbeTraType.QUIZ_TEXT_ANSWER,
            WelbeTraType.QUIZ_TRUE_FALSE
            -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun isSurvey(): Boolean {
        return when (type) {
            WelbeTraType.POLL_WRAPPER,
            WelbeTraType.TEXT_POLL -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun canMarkFavourite(): Boolean {
        // Only these three learning-object types can be starred; starred itself defaults to true
        // in the constructor.
        return (type == WelbeTraType.LO_LEARNING_CONTENT || type == WelbeTraType.LO_SYNDICATE || type == WelbeTraType.LO_ASSETTED_MEDIA)
    }

    /**
     * True only for a positive timeStamp; null, zero or negative values give false.
     */
    fun isEmbedLO() = (timeStamp ?: 0L) > 0L

    /**
     * Only the value 1 allows download; any other value, including 0, denies it.
     */
    fun isExternalDownloadAllowed() = allowMediaDownload == 1

    override val contentId: String
        get() = id

    override val contentSubtype: WelbeTraType?
        get() = subType

    override val contentType: ContentObject.ContentType
        get() = ContentObject.ContentType.LEARNING_OBJECT

    override val itemId: String
        get() = id

    override fun canLogContent(): Boolean {
        return isWelbeTra()
    }

    override fun isExternalContent(): Boolean {
        return isExternalAsset()
    }

    override fun isResponsivePDFEnabled(sessionStore: AppSessionStore): Boolean {
        return isResponsivePdfViewable(sessionStore)
    }

    override fun showFullScreenButton(): Boolean {
        return isAlwaysViewable()
    }

    override fun isScoringEnabled(): Boolean {
        return false
    }

    override fun canSelect(): Boolean {
        // An item passes the first test only when it is learning content or assetted media, or
        // shows downloadable facto items; is not locked; and has no finished or active download
        // (success, paused, progress, queued or waiting for Wi-Fi). For example an unlocked
        // LO_ASSETTED_MEDIA item with a CANCELLED download passes the first test. It is then
        // rejected only if its subtype is one of the eight listed next.
        return if ((type == WelbeTraType.LO_LEARNING_CONTENT || type == WelbeTraType.LO_ASSETTED_MEDIA || (showFacto && downloadableFactoCount > 0)) && !lockedState && downloadStatus != DownloadState.SUCCESS && downloadStatus != DownloadState.PAUSED && downloadStatus != DownloadState.PROGRESS && downloadStatus != DownloadState.QUEUED && downloadStatus != DownloadState.WAITING_FOR_WIFI) {
            subType != WelbeTraType.EMBED && subType != WelbeTraType.YOUTUBE &&
                    subType != WelbeTraType.ARCHIVE && subType != WelbeTraType.IFRAME &&
                    subType != WelbeTraType.PREZI && subType != WelbeTraType.SLIDESHARE &&
                    subType != WelbeTraType.HANDOUT && subType != WelbeTraType.SWF
        } else {
            false
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a plain WelbeTraVo, even with
        // the same id.
        if (javaClass != other?.javaClass) return false

        other as WelbeTraVo

        // Only these fields count; title, likeDislikeState, hasEmbedLoQuestion and the catalog
        // fields do not affect equality.
        if (id != other.id) return false
        if (state != other.state) return false
        if (completionState != other.completionState) return false
        if (score != other.score) return false
        if (lockedState != other.lockedState) return false
        if (isLocked != other.isLocked) return false
        if (downloadStatus != other.downloadStatus) return false
        if (downloadProgress != other.downloadProgress) return false
        if (downloadId != other.downloadId) return false
        if (starred != other.starred) return false
        if (embedLoStatus != other.embedLoStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, with null values counting as 0. Because state,
        // lockedState and starred are var, changing them changes the hash of an item already
        // stored in a hash-based collection.
        var result = id.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + completionState.hashCode()
        result = 31 * result + score
        result = 31 * result + lockedState.hashCode()
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + (downloadStatus?.hashCode() ?: 0)
        result = 31 * result + (downloadProgress ?: 0)
        result = 31 * result + (downloadId?.hashCode() ?: 0)
        result = 31 * result + starred.hashCode()
        result = 31 * result + (embedLoStatus?.hashCode() ?: 0)
        return result
    }
}
