package app.asset.viewmodel

/**
 * Progress of one remove or cancel-saving request on an asset.
 */
enum class SessionStatus {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCESS,
    ERROR,
    HUB_AUTO_SYNC_ERROR
}
