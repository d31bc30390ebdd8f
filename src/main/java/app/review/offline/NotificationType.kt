/*
 * Chooses whether an offline notification opens the coaching or mission dashboard.
 */
package app.review.offline

enum class NotificationType {
    MISSION,
    COACHING
}
