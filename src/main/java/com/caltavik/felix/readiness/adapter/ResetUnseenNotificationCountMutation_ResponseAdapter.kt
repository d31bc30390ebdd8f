package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ResetUnseenNotificationCountMutation
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object ResetUnseenNotificationCountMutation_ResponseAdapter {
  object Data : b_2<ResetUnseenNotificationCountMutation.Data> {
    val RESPONSE_NAMES = listOf<String>("user")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ResetUnseenNotificationCountMutation.Data {
      var user: ResetUnseenNotificationCountMutation.User? = null
      loop@ while(true) {
        // Only a result of 0 assigns user. Any other result ends the loop.
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> user = d_2.b(d_2.d(com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter.User, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // At this level only user may be null. When user is null, the required checks inside User
      // and Notification never run.
      return ResetUnseenNotificationCountMutation.Data(
        user = user
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ResetUnseenNotificationCountMutation.Data) {
      writer.t("user")
      d_2.b(d_2.d(com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter.User, false)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : b_2<ResetUnseenNotificationCountMutation.User> {
    val RESPONSE_NAMES = listOf<String>("notification")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ResetUnseenNotificationCountMutation.User {
      var notification: ResetUnseenNotificationCountMutation.Notification? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> notification = d_2.d(com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter.Notification, false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // notification is required. If the key is missing or null, the !! throws
      // NullPointerException and the exception leaves fromJson, so none of this response is
      // returned.
      return ResetUnseenNotificationCountMutation.User(
        notification = notification!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ResetUnseenNotificationCountMutation.User) {
      writer.t("notification")
      d_2.d(com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter.Notification, false).toJson(writer, customScalarAdapters, value.notification)
    }
  }

  object Notification : b_2<ResetUnseenNotificationCountMutation.Notification> {
    val RESPONSE_NAMES = listOf<String>("resetUnseenNotifCount")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ResetUnseenNotificationCountMutation.Notification {
      var resetUnseenNotifCount: Boolean? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> resetUnseenNotifCount = d_2.f.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // resetUnseenNotifCount has no default. A missing or null flag throws NullPointerException
      // instead of reading as false.
      return ResetUnseenNotificationCountMutation.Notification(
        resetUnseenNotifCount = resetUnseenNotifCount!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ResetUnseenNotificationCountMutation.Notification) {
      writer.t("resetUnseenNotifCount")
      d_2.f.toJson(writer, customScalarAdapters, value.resetUnseenNotifCount)
    }
  }
}
