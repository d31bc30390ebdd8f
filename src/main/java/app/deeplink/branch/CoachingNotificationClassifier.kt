/*
 * Classifies notification type strings: isReviewerType is a case-insensitive exact match on
 * "reviewer", while the two event checks are case-sensitive substring tests, so any type
 * containing one of the listed fragments, with whatever prefix, counts as a match.
 */
package app.deeplink.branch

object CoachingNotificationClassifier {

  /**
   * A null type is never a reviewer type and never reaches the comparison.
   */
  fun isReviewerType(type: String?): Boolean = type != null && type.equals("reviewer", true)

  /**
   * Example: "program_competency_self_assigned_to_learner" matches because it contains the first
   * fragment.
   */
  fun isAssignmentEvent(type: String): Boolean =
    type.contains("_competency_self_assigned_to_learner") ||
      type.contains("_coaching_reviewer_submits_review")

  fun isReviewOutcomeEvent(type: String): Boolean =
    type.contains("_coaching_learner_approves_review") ||
      type.contains("learner_coaching_approved") ||
      type.contains("coaching_learner_disapproves_review") ||
      type.contains("learner_coaching_disapproved") ||
      type.contains("reviewer_coaching_assigned") ||
      type.contains("_coaching_reviewer_assigned_to_learner") ||
      type.contains("_coaching_learner_disapproves_review") ||
      type.contains("_new_mission_reviewer_reviewAssigned") ||
      type.contains("_new_mission_reviewer_reminder") ||
      type.contains("_coaching_reviewer_session_schedule_reminder") ||
      type.contains("_competency_reviewer_assigned_to_learner")
}
