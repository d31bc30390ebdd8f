package com.caltavik.android.database.entities.upload

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.enums.SubmissionState
import java.util.Date

/**
 * One file of a learner's submission and its upload progress, a row of mt_submission keyed by id.
 */
@Entity(tableName = "mt_submission")
data class Submission(
    val userId: String?,
    val entityId: String,
    val entityVersion: Int,
    val sessionNumber: Int?,
    val draftId: String?,
    val submissionType: SubmissionType?,
    val fileLocalPath: String?,
    val lastModifiedDate: Long?,
    val transferId: Int?,
    val totalBytes: Long?,
    val uploadedBytes: Long?,
    val mediaId: String?,
    val mediaType: String?,
    val mediaName: String?,
    val s3Path: String?,
    val state: SubmissionState,
    @PrimaryKey
    val id: String,
    val createdAt: Date? = Date()
)
