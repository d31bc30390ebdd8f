/*
 * Maps an entity's static settings to a Room table. Each nested due-date and submission-settings
 * object is flattened into columns named by its prefix plus the field name, so the learner due
 * date's fields sit under "learnerDueDate_". @JvmOverloads adds constructors that drop the
 * trailing defaulted parameters, which gives Room a constructor without the @Ignore values. Fields
 * marked @Ignore live only on the parsed object and are never read back from the table. parentList
 * exposes the parsed series list without a null.
 */
package com.caltavik.android.parser.dwo.module.base

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.SupportingDocumentObject
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.module.DueDate
import com.caltavik.android.parser.dwo.module.Parent
import com.google.gson.annotations.SerializedName

/**
 * An entity's static definition (name, type, settings, due dates), a row of mt_entity_static keyed
 * by entity id. The series, thumbnail and lock fields at the end of the constructor and the media
 * and documents in the body are parsed with it and not stored in the row.
 */
@Entity(tableName = "mt_entity_static")
data class EntityStatic @JvmOverloads constructor(
    @PrimaryKey
    @ColumnInfo(name = "entityId")
    val id: String,
    val name: String?,
    val desc: String?,
    val type: EntityType,
    val creationTime: Int,
    val isthumObjDerived: Boolean,
    @Embedded(prefix = "learnerDueDate_")
    val learnerDueDate: CoachingMissionDueDate?,
    @Embedded(prefix = "reviewerDueDate_")
    val reviewerDueDate: CoachingMissionDueDate?,
    val hideScoreAndCertificate: Boolean,
    val canReattempt: Boolean,
    val numberOfAllowedReattempts: Int,
    val allowMediaDownload: Int,
    val canReviewAfterEnd: Boolean?,
    val initialLifeLines: Int,
    val lifelineAwardCount: Int,
    val isHallofFame: Boolean,
    val leaderboardType: String?,
    val defaultSkipAllowed: Boolean,
    val defaultLifeLineEnabled: Boolean,
    val defaultWrongAttemptLevel: String?,
    var mediaId: String?,
    var defaultMediaId: String?,
    val refMediaIds: List<String>?,
    val lastPublishedVersion: Int?,
    val coachingSessionsType: CoachingSessionType?,
    val showCoachingFormToLearner: Boolean?,
    val showOverallScoreToLearner: Boolean?,
    val allowLearnerApprove: Boolean?,
    var reviewerSettings: ReviewerSettings?,
    val canReviewerEditReview: Boolean?,
    val learnerSettings: LearnerSettings?,
    val eSignEnabled: Boolean?,
    val pollConfirmBeforeSubmit: Boolean?,
    @Embedded(prefix = "topSubmissionSettings")
    val topSubmissionSettings: TopSubmissionSettings?,
    val questionsPerSet: Int?,
    var hasPendingWelbeTraSync: Boolean,
    @Embedded(prefix = "due")
    val dueDate: DueDate?,
    @ColumnInfo(name = "thumbUrl")
    var mediaUrl: String?,
    val revealAnswerLevel: RevealAnswerLevel?,
    val reCertificationEnabled: Boolean?,
    @Embedded(prefix = "recertificationNotificationPeriod_")
    val recertificationNotificationPeriod: RecertificationPeriod?,
    val smartSettings: SmartSettings?,
    var introductionVideoContentParts: Int?,
    val objectType: String?,
    val numDaysForDueDate: Int,
    val startTime: Long?,
    val expiryTime: Long?,
    val lockState: Boolean?,
    val path: String?,
    val tag: List<String>?,
    val isDiscussion: Boolean,
    val isMessages: Boolean,
    val hideCertificate: Boolean?,
    @Ignore
    val seriesId: String = "",
    @Ignore
    val seriesVersion: Int = 0,
    @Ignore
    val thumbnailUrl: String = "",
    @Ignore
    var docs: List<SupportingDocumentObject>? = null,
    @Ignore
    val isLocked: Boolean = false,
    @Ignore
    val isArchived: Boolean = false
) {
    // Not a column: it stays null until something assigns it, or until Gson fills it from a
    // payload key of the same name.
    @Ignore
    var thumb: Media? = null

    // Held apart from thumb and, like it, not stored, so a row read back from the table always has
    // it null.
    @Ignore
    var defaultThumb: Media? = null

    // The videos as parsed objects live only here; the integer introductionVideoContentParts in
    // the constructor is the one that becomes a column.
    @Ignore
    var introductionVideos: List<SupportingDocumentObject>? = null

    /** The series the entity is listed under, as the sync sends them; empty when the key is absent. */
    @Ignore
    @SerializedName("parentList")
    private var parents: List<Parent>? = null

    // Has no backing field, so Room maps no column for it. orEmpty turns a null parents, which
    // Gson leaves when the key is absent, into an empty list, so callers never handle null.
    val parentList: List<Parent>
        get() = parents.orEmpty()
}
