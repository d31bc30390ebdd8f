/*
 * Serializes the notification query's paging variables as JSON fields: the cursor after and the
 * count first.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.UserNotificationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UserNotificationQuery_VariablesAdapter : Adapter<UserNotificationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserNotificationQuery {
    // Reading variables back is not supported, so this call always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserNotificationQuery
  ) {
    writer.name("after")
    // Both values go through non-null adapters, so after is written as a string and first as a
    // number.
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
  }
}
