package app.tracking.error

/**
 * Whether the user saw a reported error, or it stayed internal.
 */
enum class ErrorVisibility {
    USER_FACING,
    INTERNAL
}
