/*
 * Holds the text, target entity and dashboard type of one offline notification.
 */
package app.review.offline

data class OfflineNotificationVo(
    val id: String,
    val entityId: String,
    val content: String,
    val action: String,
    val entityState: String = "Submission failed",
    val notificationType: NotificationType
)
