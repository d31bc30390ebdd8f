/*
 * The actions a session can offer, listed without extra data.
 */
package session.action

enum class SessionAction {
    VIEW_ALL_SESSIONS, REVIEW, EDIT_SCHEDULE, OPEN, SCHEDULE
}
