package com.caltavik.android.beans.request

/** One notification's new state (READ, DELETE) for `bulkUpdateNotificationState`. */
data class NotificationRequestData(val notificationId: String, val state: String)
