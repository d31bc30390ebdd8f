/*
 * Declares ScheduleNotification as a schema object type implementing the Notification interface,
 * giving Apollo its type metadata.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType

class ScheduleNotification {
  companion object {
    /**
     * Type metadata
     */
    val type: ObjectType = ObjectType.Builder("ScheduleNotification").interfaces(listOf(Notification.type)).build()
  }
 }
