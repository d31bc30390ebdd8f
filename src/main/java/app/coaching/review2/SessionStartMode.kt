/*
 * Enumerates three session start modes; the constants carry no data or behavior.
 */
package app.coaching.review2

enum class SessionStartMode {
    RESET_PARAM,
    POPULATE_FROM_PREV_SESSION,
    NONE
}
