/*
 * The three answers an upload status lookup can give.
 */
package app.upload

enum class UploadStatus {
    COMPLETED,
    IN_PROGRESS,
    DOES_NOT_EXIST
}
