/*
 * Holds a serializable bundle of optional values about a learner, series, entity, review session,
 * time window and announcement, with none of them required.
 */
package com.caltavik.felix.readiness.beans.notification

import com.caltavik.felix.beans.enums.EntityType
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts input lacking any key, and
 * callers set only the fields they need.
 */
@Serializable
data class NotificationCustomDataDTO(
    val learnerId: String? = null,
    val seriesId: String? = null,
    val seriesName: String? = null,
    val entityId: String? = null,
    val entityName: String? = null,
    val entityType: EntityType? = null,
    val entityLogo: String? = null,
    val entityDesc: String? = null,
    val expiryTime: Long? = null,
    val scheduleActive: Boolean? = null,
    val entityVersion: Int? = null,
    val reviewerId: String? = null,
    val sessionNo: Int? = null,
    val reviewCycleNum: Int? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val announcementFrom: String? = null,
    val announcementBody: String? = null,
)
