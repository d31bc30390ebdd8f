package app.deeplink.branch

import g90.m_2

object CoachingNotificationClassifier {

  /**
   * A null type is never a reviewer type and never reaches m_2.w.
   */
  fun isReviewerType(type: String?): Boolean = type != null && m_2.w(type, "reviewer", true)

  /**
   * Each check tests the type against one fixed fragment. Adding a new event type means adding a
   * line to the matching group.
   */
  fun isAssignmentEvent(type: String): Boolean =
    m_2.P(type, "_competency_self_assigned_to_learner", false, 2, null) ||
      m_2.P(type, "_coaching_reviewer_submits_review", false, 2, null)

  fun isReviewOutcomeEvent(type: String): Boolean =
    m_2.P(type, "_coaching_learner_approves_review", false, 2, null) ||
      m_2.P(type, "learner_coaching_approved", false, 2, null) ||
      m_2.P(type, "coaching_learner_disapproves_review", false, 2, null) ||
      m_2.P(type, "learner_coaching_disapproved", false, 2, null) ||
      m_2.P(type, "reviewer_coaching_assigned", false, 2, null) ||
      m_2.P(type, "_coaching_reviewer_assigned_to_learner", false, 2, null) ||
      m_2.P(type, "_coaching_learner_disapproves_review", false, 2, null) ||
      m_2.P(type, "_new_mission_reviewer_reviewAssigned", false, 2, null) ||
      m_2.P(type, "_new_mission_reviewer_reminder", false, 2, null) ||
      m_2.P(type, "_coaching_reviewer_session_schedule_reminder", false, 2, null) ||
      m_2.P(type, "_competency_reviewer_assigned_to_learner", false, 2, null)
}
