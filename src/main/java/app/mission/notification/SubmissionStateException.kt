/*
 * Signals that a submission cannot proceed in its current state, with a fixed message.
 */
package app.mission.notification

class SubmissionStateException : Exception("Submission is not in proper state to proceed")
