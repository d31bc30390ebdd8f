package com.caltavik.android.beans.responses.notification

import com.caltavik.android.database.entities.notification.Notification
import kl.c_2

/**
 * Both fields are lateinit; reading notifications before it is set throws.
 */
class NotificationResponse {
    @c_2("notifications")
    lateinit var notifications: List<Notification>
        private set
    @c_2("status")
    private lateinit var status:String
}
