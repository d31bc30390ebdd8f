/*
 * Holds the Apollo ObjectType descriptor named NotificationQuery, declared with no interfaces.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class NotificationQuery {
  companion object {
    val type: ObjectType = ObjectType.Builder("NotificationQuery").build()
  }
}
