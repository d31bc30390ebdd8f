/*
 * Three right-button actions; ContentPlayerFooterConfig defaults to SKIP.
 */
package app.contentplayer

enum class RightButtonAction {
    SKIP,
    ATTEMPT_LATER,
    RE_WATCH
}
