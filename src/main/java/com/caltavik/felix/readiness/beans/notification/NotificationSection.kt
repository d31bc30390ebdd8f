package com.caltavik.felix.readiness.beans.notification

/**
 * The age bucket a notification is listed under, narrowest first.
 */
enum class NotificationSection {
    TODAY,
    THIS_WEEK,
    THIS_MONTH,
    OLDER,
}
