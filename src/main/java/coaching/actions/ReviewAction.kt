/*
 * Enumerates three review choices: review, schedule, or more options.
 */
package coaching.actions

enum class ReviewAction {
    REVIEW,
    SCHEDULE,
    SHOW_MORE_OPTIONS
}
