/*
 * Conversion outcome; isCompleted is true only for SUCCESS or FAILED.
 */
package coaching.upload

enum class UploadStatus {
    SUCCESS, FAILED, IN_PROGRESS;

    fun isCompleted(): Boolean {
        return this == SUCCESS || this == FAILED
    }
}
