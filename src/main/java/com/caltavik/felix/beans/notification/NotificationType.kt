/*
 * Nine notification categories, with NONE included as a constant of its own.
 */
package com.caltavik.felix.beans.notification

enum class NotificationType {
    INVITATION, ANNOUNCEMENT, REMINDER, SCHEDULE, FEEDBACK, SILENT, UPDATE, QNA, NONE
}
