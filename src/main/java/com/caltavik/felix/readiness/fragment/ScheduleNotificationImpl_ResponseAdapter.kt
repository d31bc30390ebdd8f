/*
 * Reads and writes the ScheduleNotification fragment as Apollo JSON fields. fromJson matches each
 * incoming name against RESPONSE_NAMES and decodes the value with the scalar or enum adapter for
 * that position. It builds the data class once the matching names run out. toJson writes the same
 * eight names in list order, routing the two enum fields through NotificationType_ResponseAdapter
 * and NotificationState_ResponseAdapter, and neither method opens or closes the surrounding JSON
 * object.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.NotificationState
import com.caltavik.felix.readiness.type.NotificationType
import com.caltavik.felix.readiness.type.adapter.NotificationState_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.NotificationType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ScheduleNotificationImpl_ResponseAdapter {

  public object ScheduleNotification : Adapter<com.caltavik.felix.readiness.fragment.ScheduleNotification> {
    /**
     * The when branches in fromJson use these positions 0 to 7, so inserting or reordering a name
     * here shifts every later branch onto the wrong property.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type", "alert", "notificationState", "createdAt", "expiryTime", "scheduleActive")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ScheduleNotification {
      var __typename: String? = null
      var id: String? = null
      var type: NotificationType? = null
      var alert: String? = null
      var notificationState: NotificationState? = null
      var createdAt: Int? = null
      var expiryTime: Int? = null
      var scheduleActive: Boolean? = null

      // Loops until selectName returns anything outside 0 to 7; a name that appears twice keeps
      // its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = NotificationType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> alert = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> notificationState = NotificationState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> createdAt = IntAdapter.fromJson(reader, customScalarAdapters)
          // expiryTime and scheduleActive use nullable adapters, so a JSON null leaves them null,
          // as does their absence.
          6 -> expiryTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> scheduleActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every !! throws if that field was missing. For example, an object lacking createdAt fails
      // here even though the other seven fields were read.
      return com.caltavik.felix.readiness.fragment.ScheduleNotification(
        __typename = __typename!!,
        id = id!!,
        type = type!!,
        alert = alert!!,
        notificationState = notificationState!!,
        createdAt = createdAt!!,
        expiryTime = expiryTime,
        scheduleActive = scheduleActive
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ScheduleNotification) {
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

      // A null expiryTime or scheduleActive is written as an explicit JSON null rather than being
      // omitted.
      writer.name("expiryTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiryTime)

      writer.name("scheduleActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.scheduleActive)

    }
  }
}
