/*
 * Records that an entity was viewed by setting its per-entity boolean preference, keyed through
 * SubmissionPrompts, to true.
 */
package app.entity

import app.submission.SubmissionPrompts

import com.f2prateek.rx.preferences2.RxSharedPreferences

class EntityViewedStore(private val preferences: RxSharedPreferences) {

  fun markEntityViewed(entityId: String) {
    preferences.getBoolean(SubmissionPrompts.sharedPrefKey(entityId), false).set(true)
  }
}
