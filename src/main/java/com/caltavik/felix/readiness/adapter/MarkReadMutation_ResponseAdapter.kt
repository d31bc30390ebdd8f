/*
 * Converts the MarkRead mutation reply between JSON and MarkReadMutation objects, with one nested
 * adapter per level. Data holds a nullable user, User holds a required notification, and
 * Notification holds two required booleans. Each fromJson asks selectName to match the next name
 * against RESPONSE_NAMES, fills a local for each known index, and stops at any other result. Each
 * toJson writes the same names in the same order as its list.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.MarkReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object MarkReadMutation_ResponseAdapter {
  object Data : Adapter<MarkReadMutation.Data> {
    /**
     * selectName returns a position in this list, so the list order must match the branch numbers
     * in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkReadMutation.Data {
      var _user: MarkReadMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because of nullable(), a JSON null for user becomes a null User; if user never
          // appears, _user also stays null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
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
      // The user name is written even when the value is null, and the nullable adapter then writes
      // a JSON null.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<MarkReadMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf("notification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkReadMutation.User {
      var _notification: MarkReadMutation.Notification? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _notification = Notification.obj().fromJson(reader, customScalarAdapters)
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
      Notification.obj().toJson(writer, customScalarAdapters, value.notification)
    }
  }

  object Notification : Adapter<MarkReadMutation.Notification> {
    /**
     * Index 0 fills markRead and index 1 fills resetUnseenNotifCount.
     */
    val RESPONSE_NAMES: List<String> = listOf("markRead", "resetUnseenNotifCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkReadMutation.Notification {
      var _markRead: Boolean? = null
      var _resetUnseenNotifCount: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _markRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _resetUnseenNotifCount = BooleanAdapter.fromJson(reader, customScalarAdapters)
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
      // The fields are written in the same order as RESPONSE_NAMES.
      writer.name("markRead")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.markRead)

      writer.name("resetUnseenNotifCount")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.resetUnseenNotifCount)
    }
  }
}
