package com.caltavik.android.beans.request

/** Body of `PUT /mapi/v24/bulkUpdateNotificationState`. */
data class NotificationUpdateRequest(val notifications: List<NotificationRequestData>)
