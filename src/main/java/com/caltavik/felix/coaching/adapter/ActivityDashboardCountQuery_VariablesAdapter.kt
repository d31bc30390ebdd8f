package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.ActivityDashboardCountQuery
import m9.Adapter
import m9.CustomScalarAdapters
import m9.StringAdapter
import q9.JsonReader
import q9.JsonWriter

/**
 * Serializes only the query's variables; reading them back is never supported.
 */
object ActivityDashboardCountQuery_VariablesAdapter : Adapter<ActivityDashboardCountQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDashboardCountQuery {
    // Always throws, since variables are only ever written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDashboardCountQuery) {
    // All three ids are written as strings, in this fixed order.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("orgId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orgId)
    writer.name("companyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.companyId)
  }
}
