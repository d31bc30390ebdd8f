package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.NotificationState
import com.caltavik.felix.readiness.type.NotificationType

/**
 * Schedule Notification
 */
data class ScheduleNotification(
  val __typename: String,
  val id: String,
  val type: NotificationType,
  val alert: String,
  val notificationState: NotificationState,
  val createdAt: Int,
  val expiryTime: Int?,
  val scheduleActive: Boolean?,
)
