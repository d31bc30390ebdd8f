/*
 * Holds the fixed description and settings of one content entity as decoded from JSON with
 * kotlinx.serialization. Keys that differ from the property names are mapped with SerialName; for
 * example, the JSON key id fills entityId and docs fills supportedDocuments. Only entityId, type,
 * name and lastPublishedVersion lack defaults, so a payload missing any of them fails to decode,
 * while every other absent key falls back to its default.
 */
package com.caltavik.felix.content.beans.dtos.entity

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.network.dtos.MediaWrapperDto
import com.caltavik.felix.content.serializers.AnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type property is declared as Any and is decoded through AnySerializer rather than as a fixed
 * type. eSignEnabled and esignEnabled read separate keys and are never merged. For nullable flags
 * that default to false, such as showCoachingFormToLearner, an absent key gives false but an
 * explicit null stays null.
 */
@Serializable
data class EntityStaticDto(
    @SerialName("id")
    val entityId: String,
    @Serializable(AnySerializer::class)
    @SerialName("mtentityType")
    val type: Any,
    val name: String,
    val desc: String? = null,
    val lastPublishedVersion: Int,
    val learnerDueDate: DueDate? = null,
    val reviewerDueDate: DueDate? = null,
    val dueDate: DueDate? = null,
    @SerialName("thumbObj")
    val thumbObject: MediaWrapperDto? = null,
    @SerialName("defaultThumbObj")
    val defaultThumbObject: MediaWrapperDto? = null,
    val allowMediaDownload: Int = 0,
    val hideScoreAndCertificate: Boolean = false,
    val canReattempt: Boolean = false,
    val numberOfAllowedReattempts: Int = 0,
    val canReviewAfterEnd: Boolean = false,
    val enableLikeDislike: Boolean = false,
    val pollConfirmBeforeSubmit: Boolean = false,
    @SerialName("isHallofFame")
    val isHallOfFame: Boolean = false,
    val defaultSkipAllowed: Boolean = false,
    val reCertificationEnabled: Boolean = false,
    val hideCertificate: Boolean = false,
    val eSignEnabled: Boolean = false,
    val questionsPerSet: Int? = null,
    val revealAnswerLevel: String? = null,
    val coachingSessionsType: CoachingSessionType? = null,
    val showCoachingFormToLearner: Boolean? = false,
    val showOverallScoreToLearner: Boolean? = null,
    val allowLearnerApprove: Boolean? = null,
    val reviewerSettings: ReviewerSettings? = null,
    val canReviewerEditReview: Boolean = false,
    val learnerSettings: LearnerSettings? = null,
    val smartSettings: SmartSettings? = null,
    val topSubmissionSettings: TopSubmissionSettings? = null,
    val recertificationNotificationPeriod: RecertificationPeriod? = null,
    val recertificationReminderPeriods: RecertificationPeriod? = null,
    @SerialName("docs")
    val supportedDocuments: List<MediaWrapperDto> = listOf(),
    val allowLearnerScheduleSession: Boolean? = false,
    val hasPendingWelbeTraSync: Boolean? = null,
    val certificateExpiry: Certificate? = null,
    val mediaUrl: String? = null,
    val esignEnabled: Boolean? = null
)
