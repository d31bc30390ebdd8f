package com.caltavik.android.database.entities.upload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.caltavik.android.database.enums.UploadState

/**
 * The state of one media upload, a row of mt_upload_request keyed by the upload's key
 * (/user/learner/entity/session).
 */
@Entity(tableName = "mt_upload_request")
data class UploadRequest(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val key: String,
    val jobId: String?,
    val filePath: String,
    val isUploadTask: Boolean,
    val state: UploadState,
    val s3Path: String? = null,
    val mediaId: String? = null,
    val transferId: Int? = 0
)
