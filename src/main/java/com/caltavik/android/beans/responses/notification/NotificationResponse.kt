/*
 * Carries the Notification list and status string that Gson maps from the JSON keys
 * "notifications" and "status".
 */
package com.caltavik.android.beans.responses.notification

import com.caltavik.android.database.entities.notification.Notification
import com.google.gson.annotations.SerializedName

class NotificationResponse {
    @SerializedName("notifications")
    lateinit var notifications: List<Notification>
        private set
    @SerializedName("status")
    private lateinit var status:String
}
