/*
 * Two commands for showing or hiding the sticky element.
 */
package app.di.dashboard

enum class StickyAction {
    SHOW_STICKY, HIDE_STICKY
}
