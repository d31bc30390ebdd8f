/*
 * Converts the Notification fragment between JSON and its data class. fromJson reads the six plain
 * fields by their index in RESPONSE_NAMES and requires __typename. Only if that typename matches
 * ScheduleNotification does it rewind the reader and parse the whole object again with that
 * fragment's adapter. toJson writes the six fields in list order and appends the fragment's fields
 * to the same object when the fragment is present.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.NotificationState
import com.caltavik.felix.readiness.type.NotificationType
import com.caltavik.felix.readiness.type.adapter.NotificationState_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.NotificationType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object NotificationImpl_ResponseAdapter {
  object Notification : Adapter<com.caltavik.felix.readiness.fragment.Notification> {
    /**
     * Indices here must line up with branches 0 to 5 in fromJson, so adding a name also needs a
     * new branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "type",
      "alert",
      "notificationState",
      "createdAt"
    )

    /**
     * A missing __typename raises IllegalStateException; any other missing plain field raises
     * NullPointerException at its !! when the model is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.Notification {
      var __typename: String? = null
      var id: String? = null
      var type: NotificationType? = null
      var alert: String? = null
      var notificationState: NotificationState? = null
      var createdAt: Int? = null
      // The labeled break exits the while loop on any selectName result outside 0..5, including
      // reaching the end of the object.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = NotificationType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> alert = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> notificationState = NotificationState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter yields a Kotlin Int, so createdAt holds a 32-bit signed value.
          5 -> createdAt = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The fragment, if it matches the typename, is read again from the rewound reader
      var scheduleNotification: ScheduleNotification? = null
      if (possibleTypes("ScheduleNotification").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        scheduleNotification = ScheduleNotificationImpl_ResponseAdapter.ScheduleNotification.fromJson(reader, customScalarAdapters)
      }
      // For example, a response lacking "alert" gets through the loop and the typename check, but
      // fails at alert!! here.
      return com.caltavik.felix.readiness.fragment.Notification(
        __typename = __typename,
        id = id!!,
        type = type!!,
        alert = alert!!,
        notificationState = notificationState!!,
        createdAt = createdAt!!,
        scheduleNotification = scheduleNotification
      )
    }

    /**
     * Like the Module adapter, this neither opens nor closes the object, and the fragment's fields
     * are written flat after createdAt with no key of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.Notification) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      NotificationType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("alert")
      StringAdapter.toJson(writer, customScalarAdapters, value.alert)
      writer.name("notificationState")
      NotificationState_ResponseAdapter.toJson(writer, customScalarAdapters, value.notificationState)
      writer.name("createdAt")
      IntAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      if (value.scheduleNotification != null) {
        ScheduleNotificationImpl_ResponseAdapter.ScheduleNotification.toJson(writer, customScalarAdapters, value.scheduleNotification)
      }
    }
  }
}
