/*
 * Immutable model of a notification; scheduleNotification is null unless the adapter found that
 * __typename matches ScheduleNotification.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.NotificationState
import com.caltavik.felix.readiness.type.NotificationType

data class Notification(
  val __typename: String,
  val id: String,
  val type: NotificationType,
  val alert: String,
  val notificationState: NotificationState,
  val createdAt: Int,
  val scheduleNotification: ScheduleNotification?
)
