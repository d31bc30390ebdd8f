package app.entity

import app.submission.SubmissionPrompts

import ie.j_2

class EntityViewedStore(private val preferences: j_2) {

  fun markEntityViewed(entityId: String) {
    // This always stores true. The false is only the default for an unset key.
    preferences.d(SubmissionPrompts.sharedPrefKey(entityId), false).set(true)
  }
}
