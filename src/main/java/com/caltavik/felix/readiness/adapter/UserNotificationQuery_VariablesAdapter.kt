package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.UserNotificationQuery
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

internal object UserNotificationQuery_VariablesAdapter : b_2<UserNotificationQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      UserNotificationQuery {
    // Reading always throws, so this adapter serves only to write the query's variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: UserNotificationQuery
  ) {
    // Keys are written in a fixed order, "after" before "first", with both always emitted.
    writer.t("after")
    d_2.a.toJson(writer, customScalarAdapters, value.after)
    writer.t("first")
    d_2.b.toJson(writer, customScalarAdapters, value.first)
  }
}
