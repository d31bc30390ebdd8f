/*
 * Lists the mission failure categories, with two separate catch-all values: MISSION_UNKNOWN_ERROR
 * and UNKNOWN.
 */
package app.analytics.mission

enum class MissionErrorType {
    UPLOAD_ERROR,
    INSIGHT_ERROR,
    SUBMISSION_ERROR,
    START_SESSION_ERROR,
    PROCESSING_ERROR,
    MISSION_UNKNOWN_ERROR,
    UNKNOWN,
    CONTENT_PLAYER_ERROR
}
