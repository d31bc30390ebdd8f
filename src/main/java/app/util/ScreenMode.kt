package app.util

/**
 * Toolbar and fullscreen requests that screens post on the EventBus for the home activity.
 */
enum class ScreenMode {
    SHOW_FULLSCREEN,
    HIDE_FULLSCREEN,
    SHOW_TOOLBAR,
    HIDE_TOOLBAR,
    TOGGLE_FULLSCREEN
}
