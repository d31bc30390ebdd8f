package com.caltavik.android.database.entities.content

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.download.db.DownloadState
import com.caltavik.android.database.entities.media.MediaObj
import com.caltavik.android.database.enums.CatalogContentType
import com.caltavik.android.database.enums.EvaluationType
import com.caltavik.android.parser.dwo.module.Children
import com.google.gson.annotations.SerializedName

/**
 * A learning object's meta data, a row of mt_learning_object_meta keyed by id. isDirty and
 * updatedTime are kept apart from the constructor, as the DAO sets them after reading a row.
 */
@Entity(tableName = "mt_learning_object_meta")
data class WelbeTra(
    @PrimaryKey
    val id: String,
    val type: Int,
    val remoteType: Int?,
    val isPublished: Int,
    val updatedAt: Int,
    val version: Int?,
    val nextWelbeTra: String?,
    val entityId: String?,
    val levelId: String?,
    val topicId: String?,
    val unlockStrategy: Int,
    val evaluationType: EvaluationType?,
    val displayIndex: Int?,
    val allowSkip: Boolean?,
    var showFacto: Boolean,
    val contentScoring: Boolean,
    val maxScore: Int,
    val showResults: Boolean,
    val downloadProgress: Int?,
    val downloadStatus: DownloadState?,
    val downloadId: String?,
    val isStar: Boolean?,
    val textHint: String?,
    @Embedded
    var media: MediaObj?,
    val editFeedBackAfterSubmit: Boolean,
    var syncTime: Long,
    val embedEntityType: Int?,
    val embedEntityId: String?,
    val source: CatalogContentType?,
    val sourceId: String?,
    var mapId: String?,
    var refMediaIds: List<String>?,
    val staticNodeId: String?,
    val mediaLoPreference: MediaLoPreference?,
    val assetId: String?,
    val assetVersion: String?,
    val children: List<Children>?,
    val timeStamp: Long?,
    val parentEmbedLoId: String?,
    var eloOfflineAvailable: Boolean?
) {
    var isDirty: Boolean = false

    var updatedTime: Long = 0

    /** The supporting documents of the static node, parsed apart and stored in their own table. */
    @Ignore
    var facto: List<SupportingDocumentObject>? = null

    /** Every media the object names, handed to the media table with it. */
    @Ignore
    var mediasForParser: ArrayList<Media> = ArrayList()

    @Ignore
    @SerializedName("refMediaObjects")
    var refMedia: List<MediaObj>? = null
}
