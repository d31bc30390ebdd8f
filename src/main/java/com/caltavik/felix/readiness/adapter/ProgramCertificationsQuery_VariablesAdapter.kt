package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramCertificationsQuery
import com.caltavik.felix.readiness.type.adapter.SeriesVisibility_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.UserCertificationStatus_ResponseAdapter
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

public object ProgramCertificationsQuery_VariablesAdapter :
    Adapter<ProgramCertificationsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProgramCertificationsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery) {
    // Absent optionals are left out entirely, while Present(null) writes the key with a null
    // value. Leaving a variable unset therefore differs from setting it to null.
    if (value.visibility is Optional.Present) {
      writer.name("visibility")
      Adapters.optional(SeriesVisibility_ResponseAdapter).toJson(writer,
          customScalarAdapters, value.visibility)
    }
    if (value.seriesIds is Optional.Present) {
      writer.name("seriesIds")
      Adapters.optional(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).toJson(writer,
          customScalarAdapters, value.seriesIds)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      Adapters.optional(Adapters.nullable(Adapters.list(UserCertificationStatus_ResponseAdapter))).toJson(writer, customScalarAdapters, value.status)
    }
  }
}
