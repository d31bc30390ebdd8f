package app.convert

/** Where the server's conversion of an uploaded media stands, as the uploader polls it. */
enum class ConvertStatusMobile {
    IN_PROGRESS,
    SUCCESS,
    FAILED;

    /** Done either way: converted or failed. */
    fun isCompleted(): Boolean = this != IN_PROGRESS
}
