/*
 * Names an upload's state: in progress, done, error, or none.
 */
package app.media

enum class UploadState {
    IN_PROGRESS,
    DONE,
    ERROR,
    NONE
}
