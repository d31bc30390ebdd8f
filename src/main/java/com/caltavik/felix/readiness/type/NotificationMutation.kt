/*
 * Holds the Apollo ObjectType descriptor named NotificationMutation, declared with no interfaces.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class NotificationMutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("NotificationMutation").build()
  }
}
