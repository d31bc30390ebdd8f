/*
 * Holds the ids, title, state text and millisecond deadline for one assessment notification.
 */
package assessment

data class AssessmentNotificationVo(
    val id: String,
    val entityId: String,
    val seriesId: String,
    val title: String,
    val entityState: String,
    val timeStamp: Long
)
