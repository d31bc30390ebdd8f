/*
 * Enumerates the kinds of submission action the code distinguishes.
 */
package app.entity

enum class SubmissionAction {
  RE_ATTEMPT,
  RE_CERTIFY,
  RECORD_NEW
}
