/*
 * Flattens an EntityStaticDto and its nested thumbnail, due-date, settings and recertification
 * objects into a single flat EntityStatic database row. Each nested object becomes several
 * columns. Where a nested object is absent, most of its columns get fixed defaults instead of
 * null.
 */
package com.caltavik.felix.content.mappers

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.RevealAnswerLevel
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.content.beans.dtos.entity.EntityStaticDto
import com.caltavik.felix.database.entity.EntityStatic

/**
 * The leading arguments are positional, so their order must match EntityStatic's constructor
 * exactly, and swapping two values of the same type, such as two booleans, would still compile. An
 * absent dueDate gives DueDateType.NONE, 0L and ExpiryAction.NONE, and absent thumbnails give
 * empty strings. An absent topSubmissionSettings gives false and
 * TopSubmissionDisplayCriteria.NONE. canSelfReattempt, transcriptionEnabled and the three named
 * topSubmission fields stay null when their parent object is missing. type and revealAnswerLevel
 * are converted through their enums' from().
 */
fun EntityStaticDto.toDBO(): EntityStatic = EntityStatic(
        this.entityId,
        this.name,
        this.desc,
        EntityType.from(this.type),
        this.lastPublishedVersion,
        this.thumbObject?.thumbUrl ?: "",
        this.defaultThumbObject?.thumbUrl ?: "",
        this.allowMediaDownload,
        this.hideScoreAndCertificate,
        this.canReattempt,
        this.numberOfAllowedReattempts,
        this.canReviewAfterEnd,
        this.pollConfirmBeforeSubmit,
        this.isHallOfFame,
        this.defaultSkipAllowed,
        this.coachingSessionsType,
        this.showCoachingFormToLearner,
        this.showOverallScoreToLearner,
        this.allowLearnerApprove,
        this.reviewerSettings,
        this.canReviewerEditReview,
        this.learnerSettings?.canReattemptIfFailed ?: false,
        this.learnerSettings?.canSelfReattempt,
        this.smartSettings?.transcriptionEnabled,
        RevealAnswerLevel.from(this.revealAnswerLevel),
        this.reCertificationEnabled,
        this.hideCertificate,
        this.questionsPerSet,
        this.dueDate?.dueDateType ?: DueDateType.NONE,
        this.dueDate?.value ?: 0L,
        this.dueDate?.dueDateExpiryAction ?: ExpiryAction.NONE,
        this.learnerDueDate?.dueDateType ?: DueDateType.NONE,
        this.learnerDueDate?.value ?: 0L,
        this.learnerDueDate?.dueDateExpiryAction ?: ExpiryAction.NONE,
        this.learnerDueDate?.enabled ?: false,
        this.reviewerDueDate?.dueDateType ?: DueDateType.NONE,
        this.reviewerDueDate?.value ?: 0L,
        this.reviewerDueDate?.dueDateExpiryAction ?: ExpiryAction.NONE,
        this.reviewerDueDate?.enabled ?: false,
        this.topSubmissionSettings?.enabled ?: false,
        this.topSubmissionSettings?.displayCriteria ?: TopSubmissionDisplayCriteria.NONE,
        this.recertificationNotificationPeriod?.value ?: 0,
        this.recertificationNotificationPeriod?.unitType ?: UnitType.NONE,
        hasPendingWelbeTraSync = this.hasPendingWelbeTraSync,
        certificateExpiry = this.certificateExpiry,
        mediaUrl = this.mediaUrl,
        esignEnabled = this.esignEnabled,
        topSubmissionCutOff = this.topSubmissionSettings?.cutoff,
        topSubmissionFilterCriteria = this.topSubmissionSettings?.filterCriteria,
        topSubmissionSelectionCriteria = this.topSubmissionSettings?.selectionCriteria,
        allowLearnerScheduleSession = this.allowLearnerScheduleSession
    )
