/*
 * Holds the Apollo ObjectType descriptor for AssignmentRule, with no interfaces declared.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class AssignmentRule {
  companion object {
    val type: ObjectType = ObjectType.Builder("AssignmentRule").build()

  }
}
