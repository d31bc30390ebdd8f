package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.MarkReadMutation
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

object MarkReadMutation_ResponseAdapter {
  object Data : Adapter<MarkReadMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkReadMutation.Data {
      var _user: MarkReadMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = Adapters.nullable(Adapters.obj(User)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkReadMutation.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MarkReadMutation.Data
    ) {
      writer.name("user")
      Adapters.nullable(Adapters.obj(User)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<MarkReadMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf("notification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkReadMutation.User {
      var _notification: MarkReadMutation.Notification? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _notification = Adapters.obj(Notification).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkReadMutation.User(
        notification = _notification!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MarkReadMutation.User
    ) {
      writer.name("notification")
      Adapters.obj(Notification).toJson(writer, customScalarAdapters, value.notification)
    }
  }

  object Notification : Adapter<MarkReadMutation.Notification> {
    val RESPONSE_NAMES: List<String> = listOf("markRead", "resetUnseenNotifCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkReadMutation.Notification {
      var _markRead: Boolean? = null
      var _resetUnseenNotifCount: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _markRead = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _resetUnseenNotifCount = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkReadMutation.Notification(
        markRead = _markRead!!,
        resetUnseenNotifCount = _resetUnseenNotifCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MarkReadMutation.Notification
    ) {
      writer.name("markRead")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.markRead)

      writer.name("resetUnseenNotifCount")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.resetUnseenNotifCount)
    }
  }
}
