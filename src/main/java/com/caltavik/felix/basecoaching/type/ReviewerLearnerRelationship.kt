/*
 * Holds the Apollo ObjectType descriptor for the schema's ReviewerLearnerRelationship object,
 * built with no interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class ReviewerLearnerRelationship {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "ReviewerLearnerRelationship"
    ).build()
  }
}
