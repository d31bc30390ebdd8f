package app.util2

/**
 * The app's modules, whose names tag their log lines.
 */
enum class LogModule {
    CERTIFICATE,
    MISSION
}
