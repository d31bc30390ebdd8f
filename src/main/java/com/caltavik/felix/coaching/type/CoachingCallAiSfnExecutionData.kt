/*
 * Exposes one shared ObjectType descriptor for the GraphQL type CoachingCallAiSfnExecutionData.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class CoachingCallAiSfnExecutionData {
  companion object {
    val type: ObjectType = ObjectType.Builder("CoachingCallAiSfnExecutionData").build()

  }
}
