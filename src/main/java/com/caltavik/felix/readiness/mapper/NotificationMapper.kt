/*
 * Converts notification query nodes into database objects, and database objects back into view
 * objects for display. Each query variant builds a NotificationCustomDataDTO, enriches it through
 * update from the attached module, learner and series, and hands it to the shared fragment
 * builder, which stores it as a JSON string in customData. convertToNotificationVo reverses this:
 * it parses that JSON, normalizes timestamps, picks a date section and drops entity fields for
 * subtypes that are not aimed at one entity. Raw enum strings are matched by exact name
 * throughout, falling back to NONE when nothing matches.
 */
package com.caltavik.felix.readiness.mapper

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationType
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.notification.NotificationDBO
import com.caltavik.felix.format
import com.caltavik.felix.readiness.UserNotificationQuery
import com.caltavik.felix.readiness.beans.notification.Notification
import com.caltavik.felix.readiness.beans.notification.NotificationCustomDataDTO
import com.caltavik.felix.readiness.beans.notification.NotificationData
import com.caltavik.felix.readiness.beans.notification.NotificationSection
import com.caltavik.felix.readiness.fragment.Module
import com.caltavik.felix.readiness.fragment.Series
import com.caltavik.felix.readiness.fragment.User
import com.caltavik.felix.utils.isToday
import com.caltavik.felix.utils.thisMonth
import com.caltavik.felix.utils.thisWeek
import com.caltavik.felix.utils.updateTimeStampToMilliSecondIfRequired

/**
 * Variants are checked in a fixed order and the first non-null one wins. If none is set, for
 * example a __typename this code has no branch for, it logs an error and returns null, so callers
 * must skip null results.
 */
internal fun UserNotificationQuery.Node.convertToNotificationDBO(): NotificationDBO? {
    onAnnouncementNotification?.let { return it.getNotificationDBO() }
    onFeedbackNotification?.let { return it.getNotificationDBO() }
    onInvitationNotification?.let { return it.getNotificationDBO() }
    onQnaNotification?.let { return it.getNotificationDBO() }
    onReminderNotification?.let { return it.getNotificationDBO() }
    onScheduleNotification?.let { return it.getNotificationDBO() }
    onUpdateNotification?.let { return it.getNotificationDBO() }
    Logger.e("convertToNotificationDBO", "Conversion failed for notification ${this.__typename}")
    return null
}


/**
 * customData is parsed in two steps, from text to a JSON element and then to the DTO. A null or
 * blank customData leaves data null, so every NotificationData field comes out null.
 */
internal fun NotificationDBO.convertToNotificationVo(): Notification {
    val data = this.customData?.
        takeIf { !it.isBlank() }
        ?.let { format.decodeFromJsonElement(NotificationCustomDataDTO.serializer(),
            format.parseToJsonElement(it))
        }
    // Nulls all entity, reviewer, session, schedule, review cycle and time fields for the excluded
    // subtypes. Learner, series and announcement fields are kept whatever the subtype.
    val isTargetedForEntity = subType.isTargetedForEntity()
    // The same normalized createdAt feeds both the timestamp and the section, so a null createdAt
    // gives a null time and the OLDER section.
    return Notification(
        id,
        alert,
        type,
        subType,
        createdAt?.updateTimeStampToMilliSecondIfRequired(),
        notificationState,
        createdAt?.updateTimeStampToMilliSecondIfRequired().getNotificationSection(),
        NotificationData(
            learnerID = data?.learnerId,
            seriesId = data?.seriesId,
            seriesName = data?.seriesName,
            entityId = if(isTargetedForEntity) data?.entityId else null,
            entityName = if(isTargetedForEntity) data?.entityName else null,
            entityType = if(isTargetedForEntity) data?.entityType else null,
            entityVersion = if(isTargetedForEntity) data?.entityVersion else null,
            entityLogo = if(isTargetedForEntity) data?.entityLogo else null,
            entityDesc = if(isTargetedForEntity) data?.entityDesc else null,
            reviewerID = if(isTargetedForEntity) data?.reviewerId else null,
            sessionNo = if(isTargetedForEntity) data?.sessionNo else null,
            expiryTime = if(isTargetedForEntity) data?.expiryTime?.updateTimeStampToMilliSecondIfRequired() else null,
            scheduled = if(isTargetedForEntity) data?.scheduleActive else null,
            reviewCycleNumber = if(isTargetedForEntity) data?.reviewCycleNum else null,
            announcementFrom = data?.announcementFrom,
            announcementBody = data?.announcementBody,
            startTime = if(isTargetedForEntity) data?.startTime?.updateTimeStampToMilliSecondIfRequired() else null,
            endTime = if(isTargetedForEntity) data?.endTime?.updateTimeStampToMilliSecondIfRequired() else null
        )
    )
}

/**
 * Announcements use a fixed subtype instead of a raw value, and they skip update, so their custom
 * data holds only the sender and body.
 */
private fun UserNotificationQuery.OnAnnouncementNotification.getNotificationDBO(): NotificationDBO =
    notification.getNotificationDBO(
        NotificationSubType.BROADCAST_ANNOUNCEMENT,
        NotificationCustomDataDTO(announcementFrom = from, announcementBody = body)
    )

/**
 * Branches are tried in order and the first match wins, so a timestamp from today lands in TODAY
 * even though it also falls in this week and month. Null goes straight to OLDER.
 */
private fun Long?.getNotificationSection(): NotificationSection =
    when {
        this == null -> NotificationSection.OLDER
        isToday(this) -> NotificationSection.TODAY
        thisWeek(this) -> NotificationSection.THIS_WEEK
        thisMonth(this) -> NotificationSection.THIS_MONTH
        else -> NotificationSection.OLDER
    }

/**
 * A null subtype is not in the list, so it counts as targeted. Only CLUBBED_REMINDER and
 * BULK_MODULE_INVITATION return false.
 */
private fun NotificationSubType?.isTargetedForEntity() =
    (this in listOf(
        NotificationSubType.CLUBBED_REMINDER,
        NotificationSubType.BULK_MODULE_INVITATION
    )).not()

/**
 * Fills learner, series and entity fields from the first content variant present on the module, in
 * the order coachingSession, competencyAssessment, assessment, checklist, course, ilt, mission,
 * quickUpdate, reinforcement. The copy overwrites learner and series fields even with null, so a
 * null learner clears any learnerId already set. Fields it does not list, such as expiryTime and
 * reviewCycleNum, carry over unchanged.
 */
fun NotificationCustomDataDTO.update(
    learner: User? = null,
    module: Module? = null,
    series: Series? = null
): NotificationCustomDataDTO {
    // The return inside run leaves update at once. The elvis chain only moves on to the next
    // variant when this variant is null.
    module?.coachingSession?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    } ?: module?.competencyAssessment?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    } ?: module?.assessment?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    } ?: module?.checklist?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    } ?: module?.course?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    } ?: module?.ilt?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    } ?: module?.mission?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    } ?: module?.quickUpdate?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    } ?: module?.reinforcement?.run {
        return this@update.copy(
            learnerId = learner?.id,
            seriesId = series?.id,
            seriesName = series?.name,
            entityId = id,
            entityName = name,
            entityType = module.type.rawValue?.let { type -> EntityType.values().find { it.name == type } },
            entityLogo = thumbnail.thumbnail.processedUrl,
            entityDesc = description
        )
    }
    // Reached when module is null or carries none of the variants. Learner and series arguments
    // are then ignored, not applied.
    return this
}

/**
 * The subtype comes from the raw feedback subtype by name, and an unknown value gives NONE. Only
 * the first feedback entity's module is considered.
 */
private fun UserNotificationQuery.OnFeedbackNotification.getNotificationDBO(): NotificationDBO =
    notification.getNotificationDBO(
        NotificationSubType.values().find { it.name == feedbackSubTye.rawValue }
            ?: NotificationSubType.NONE,
        NotificationCustomDataDTO(reviewCycleNum = reviewCycleNum).update(
            learner?.user,
            feedbackEntity?.firstOrNull()?.module,
            series?.series
        )
    )

/**
 * Series fields are set before update as well, so they survive when no module variant is found.
 * When a variant is found, update rewrites them from the same series.
 */
private fun UserNotificationQuery.OnInvitationNotification.getNotificationDBO(): NotificationDBO =
    notification.getNotificationDBO(
        NotificationSubType.values().find { it.name == invitationSubTye.rawValue }
            ?: NotificationSubType.NONE,
        NotificationCustomDataDTO(
            seriesId = series?.series?.id,
            seriesName = series?.series?.name,
            expiryTime = expiryTime?.toLong()
        ).update(learner?.user, invitationEntity?.firstOrNull()?.module, series?.series)
    )

/**
 * The expiry time set here survives update, because update's copy does not touch expiryTime.
 */
private fun UserNotificationQuery.OnReminderNotification.getNotificationDBO(): NotificationDBO =
    notification.getNotificationDBO(
        NotificationSubType.values().find { it.name == reminderSubTye.rawValue }
            ?: NotificationSubType.NONE,
        NotificationCustomDataDTO(expiryTime = expiryTime?.toLong()).update(
            learner?.user,
            reminderEntity?.firstOrNull()?.module,
            series?.series
        )
    )

/**
 * The learner is passed as null, so any found entity leaves learnerId null. The start, end, expiry
 * and schedule flag set beforehand carry through update.
 */
private fun UserNotificationQuery.OnScheduleNotification.getNotificationDBO(): NotificationDBO =
    notification.getNotificationDBO(
        NotificationSubType.values().find { it.name == scheduleSubType.rawValue }
            ?: NotificationSubType.NONE,
        NotificationCustomDataDTO(
        expiryTime = expiryTime?.toLong(),
        startTime = startTime?.toLong(),
        endTime = endTime?.toLong(),
            scheduleActive = scheduleActive
    ).update(null, scheduleEntity?.firstOrNull()?.module, series?.series)
    )

/**
 * Like schedule notifications, updates attach no learner, so learnerId stays null.
 */
private fun UserNotificationQuery.OnUpdateNotification.getNotificationDBO(): NotificationDBO =
    notification.getNotificationDBO(
        NotificationSubType.values().find { it.name == updateSubTye.rawValue }
            ?: NotificationSubType.NONE,
        NotificationCustomDataDTO(expiryTime = expiryTime?.toLong()).update(
            null,
            updateEntity?.firstOrNull()?.module,
            series?.series
        )
    )

/**
 * The series is passed as null, so when an entity module is found, seriesId and seriesName are
 * null. The QnA entity is a single value, not a list.
 */
private fun UserNotificationQuery.OnQnaNotification.getNotificationDBO(): NotificationDBO =
    notification.getNotificationDBO(
        NotificationSubType.values().find { it.name == qnaSubTye.rawValue }
            ?: NotificationSubType.NONE,
        NotificationCustomDataDTO().update(learner?.user, entity?.module, null)
    )

/**
 * The shared builder for every variant. Type and state are matched by name with a NONE fallback.
 * customData is always a JSON string, even when every DTO field is null, so records built here
 * never take the blank-customData path in convertToNotificationVo.
 */
private fun com.caltavik.felix.readiness.fragment.Notification.getNotificationDBO(
    subType: NotificationSubType,
    customData: NotificationCustomDataDTO
): NotificationDBO =
    NotificationDBO(
        id = id,
        alert = alert,
        type = NotificationType.values().find { it.name == type.rawValue } ?: NotificationType.NONE,
        subType = subType,
        createdAt = createdAt.toLong(),
        notificationState = NotificationState.values().find { it.name == notificationState.rawValue } ?: NotificationState.NONE,
        customData = format.encodeToString(NotificationCustomDataDTO.serializer(), customData),
        null
    )
