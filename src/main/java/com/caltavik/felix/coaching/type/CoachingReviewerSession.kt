/*
 * Declares that CoachingReviewerSession implements ModuleReviewerSession by passing that
 * interface's shared type descriptor.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class CoachingReviewerSession {
  companion object {
    val type: ObjectType = ObjectType.Builder("CoachingReviewerSession").interfaces(listOf(ModuleReviewerSession.type)).build()

  }
}
