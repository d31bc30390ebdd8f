package app.tracking.error

/**
 * Whether a reported error is one the app expects (a known error code), or unexpected.
 */
enum class ErrorExpectedness {
    EXPECTED,
    UNEXPECTED
}
