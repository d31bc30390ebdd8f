/*
 * Enumerates three resume triggers: a resume click, a time-up, and a time-up during setup.
 */
package assessment2

enum class AssessmentResumeEvent {
    RESUME_CLICKED,
    TIME_UP,
    TIME_UP_ON_SETUP,
}
