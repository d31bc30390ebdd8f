/*
 * Supplies one shared Apollo ObjectType descriptor for the GraphQL type CoachingLearnerApproval.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class CoachingLearnerApproval {
  companion object {
    val type: ObjectType = ObjectType.Builder("CoachingLearnerApproval").build()

  }
}
