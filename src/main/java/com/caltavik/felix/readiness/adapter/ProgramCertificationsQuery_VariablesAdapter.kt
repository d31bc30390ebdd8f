/*
 * Writes the query's variables as JSON when a request is built; it cannot read them back. Each
 * variable is wrapped in Optional, and a variable is written only when it is Optional.Present. An
 * absent variable leaves its key out entirely, while a present null is written as null.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramCertificationsQuery
import com.caltavik.felix.readiness.type.adapter.SeriesVisibility_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.UserCertificationStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

public object ProgramCertificationsQuery_VariablesAdapter :
    Adapter<ProgramCertificationsQuery> {
  /**
   * Variables are only ever serialized, so reading them throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProgramCertificationsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery) {
    // An Optional.Absent visibility leaves out both the name and the value.
    if (value.visibility is Optional.Present) {
      writer.name("visibility")
      SeriesVisibility_ResponseAdapter.optional().toJson(writer,
          customScalarAdapters, value.visibility)
    }
    if (value.seriesIds is Optional.Present) {
      writer.name("seriesIds")
      // The optional() layer unwraps Present, nullable() allows a null list, and list() writes
      // each string ID in turn.
      StringAdapter.list().nullable().optional().toJson(writer,
          customScalarAdapters, value.seriesIds)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      // status is a possibly null list of enum values, and each one is written by the
      // UserCertificationStatus adapter.
      UserCertificationStatus_ResponseAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.status)
    }
  }
}
