/*
 * Converts the ResetUnseenNotificationCountMutation response between JSON and Kotlin along the
 * chain Data, User, Notification. Notification carries the resetUnseenNotifCount flag. Each
 * fromJson loops over selectName, stores matching values in local variables until it gets anything
 * other than a listed index, and then builds its type. toJson writes the same keys in the same
 * order. user may be null, but notification and the flag are required, so a reply missing either
 * makes fromJson throw.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ResetUnseenNotificationCountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object ResetUnseenNotificationCountMutation_ResponseAdapter {
  object Data : Adapter<ResetUnseenNotificationCountMutation.Data> {
    /**
     * The list position is the index that selectName reports and the when branch expects, and
     * "user" is index 0.
     */
    val RESPONSE_NAMES = listOf<String>("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetUnseenNotificationCountMutation.Data {
      var user: ResetUnseenNotificationCountMutation.User? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Through nullable(), a JSON null for user gives Data(user = null).
          0 -> user = com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter.User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ResetUnseenNotificationCountMutation.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetUnseenNotificationCountMutation.Data) {
      writer.name("user")
      // The same nullable chain writes a null user as JSON null instead of leaving the key out.
      com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter.User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ResetUnseenNotificationCountMutation.User> {
    val RESPONSE_NAMES = listOf<String>("notification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetUnseenNotificationCountMutation.User {
      var notification: ResetUnseenNotificationCountMutation.Notification? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With no nullable() here, a JSON null for notification is not read as Kotlin null.
          0 -> notification = com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter.Notification.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // notification!! throws NullPointerException when the key never appeared, so a returned User
      // always holds a Notification.
      return ResetUnseenNotificationCountMutation.User(
        notification = notification!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetUnseenNotificationCountMutation.User) {
      writer.name("notification")
      com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter.Notification.obj().toJson(writer, customScalarAdapters, value.notification)
    }
  }

  object Notification : Adapter<ResetUnseenNotificationCountMutation.Notification> {
    /**
     * selectName matches this exact string. A key spelled any other way leaves the flag null, and
     * building Notification then fails.
     */
    val RESPONSE_NAMES = listOf<String>("resetUnseenNotifCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetUnseenNotificationCountMutation.Notification {
      var resetUnseenNotifCount: Boolean? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resetUnseenNotifCount = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing flag makes the !! throw NullPointerException instead of defaulting to false.
      return ResetUnseenNotificationCountMutation.Notification(
        resetUnseenNotifCount = resetUnseenNotifCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetUnseenNotificationCountMutation.Notification) {
      // Writes only the key and value. The obj() wrapper in User.toJson supplies the enclosing
      // braces.
      writer.name("resetUnseenNotifCount")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.resetUnseenNotifCount)
    }
  }
}
