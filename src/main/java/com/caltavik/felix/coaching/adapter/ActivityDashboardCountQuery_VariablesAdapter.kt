/*
 * Serializes the query's three string variables, userId, orgId and companyId, as JSON name and
 * value pairs for the request; reading variables back from JSON is not supported and throws.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.ActivityDashboardCountQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActivityDashboardCountQuery_VariablesAdapter : Adapter<ActivityDashboardCountQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDashboardCountQuery {
    // Variables are only ever written out, so any attempt to read them fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDashboardCountQuery) {
    writer.name("userId")
    // StringAdapter takes a non-null String, so each of the three ids is always written as a JSON
    // string.
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("orgId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orgId)
    writer.name("companyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.companyId)
  }
}
