/*
 * Describes the MissionReviewerSession object type as an implementation of the
 * ModuleReviewerSession interface descriptor.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class MissionReviewerSession {
  companion object {
    val type: ObjectType = ObjectType.Builder("MissionReviewerSession").interfaces(listOf(ModuleReviewerSession.type)).build()
  }
}
