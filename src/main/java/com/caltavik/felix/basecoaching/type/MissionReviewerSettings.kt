/*
 * Declares the MissionReviewerSettings GraphQL object type descriptor, which has no interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class MissionReviewerSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("MissionReviewerSettings").build()
  }
}
