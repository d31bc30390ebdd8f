/*
 * Holds one notification as an immutable value with its id, alert text, type, subtype, state,
 * section and data. createdAt is the only field that may be null.
 */
package com.caltavik.felix.readiness.beans.notification

import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationType

data class Notification(
    val id: String,
    val alert: String,
    val type: NotificationType,
    val subType: NotificationSubType,
    val createdAt: Long?,
    val notificationState: NotificationState,
    val notificationSection: NotificationSection,
    val notificationDataVo: NotificationData,
)
