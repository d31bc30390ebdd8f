/*
 * Declares the LearnerSettings GraphQL object type descriptor, with no interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class LearnerSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("LearnerSettings").build()
  }
}
