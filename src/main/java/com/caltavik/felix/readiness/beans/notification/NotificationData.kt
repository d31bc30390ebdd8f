package com.caltavik.felix.readiness.beans.notification

import com.caltavik.felix.beans.enums.EntityType

/**
 * The custom data of a notification as shown to the app; times are in milliseconds.
 */
data class NotificationData(
    val learnerID: String?,
    val seriesId: String?,
    val seriesName: String?,
    val entityId: String?,
    val entityName: String?,
    val entityType: EntityType?,
    val entityVersion: Int?,
    val entityLogo: String?,
    val entityDesc: String?,
    val reviewerID: String?,
    val sessionNo: Int?,
    val expiryTime: Long?,
    val scheduled: Boolean?,
    val reviewCycleNumber: Int?,
    val announcementFrom: String?,
    val announcementBody: String?,
    val startTime: Long?,
    val endTime: Long?,
)
